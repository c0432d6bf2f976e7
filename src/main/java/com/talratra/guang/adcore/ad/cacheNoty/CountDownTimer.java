/*
 * Measures running time that can be paused and resumed, calling onTick at interval boundaries and
 * onFinish once the elapsed total reaches millisInFuture. start() stamps baseRealtime and posts
 * message 1. Each handled message adds the span since the last stamp to elapsedTime, restamps, and
 * then either finishes or schedules the next message on an interval boundary. stop() removes
 * pending messages and adds the running span, so a later start() resumes without counting the
 * paused gap. State changes and both callbacks run under the instance monitor shared by the
 * handler and the synchronized methods.
 */
package com.talratra.guang.adcore.ad.cacheNoty;

import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;

public abstract class CountDownTimer {
    public long elapsedTime = 0L;//已执行了多长时间
    public boolean cancelled=false;//是否已经取消
    public long baseRealtime;//最后一次点击开始的时间点,不管暂停还是执行中
    /**
     * Built without a Looper argument, so messages are delivered on the looper of the thread that
     * constructs the timer.
     */
    public Handler handler=new Handler(){
        @Override
        public void handleMessage(Message message) {
            // Same monitor as cancel(), start() and stop(): a message already dequeued when
            // cancel() runs sees cancelled as true and returns without ticking.
            synchronized (CountDownTimer.this){
                if(isCancelled()){
                    return;
                }
                long tmp=getBaseRealtime();//上个点击的时间点
                setBaseRealtime(SystemClock.elapsedRealtime());//此次点击的时间点
                long elapsed=getBaseRealtime()-tmp;//此段时间内运行的总时间
                addElapsedTime(elapsed);//执行了多长时间
                if(getMillisInFuture()<=getElapsedTime()){//已经执行完，提示信息
                    // No further message is posted here, so the timer idles until start() is
                    // called again; the value passed may exceed millisInFuture by the handler's
                    // delivery delay.
                    onFinish(getElapsedTime());
                }else{
                    onTick(getElapsedTime());//传入已执行的毫秒
                    //计算下次，该收到消息的时间
                    long delayMillis=getMillisInFuture()-getElapsedTime();
                    // Example with millisInFuture 10000 and interval 1000: elapsed 2300 leaves
                    // 7700, so the delay is about 1000 minus 2300 % 1000, i.e. 700, landing the
                    // next tick at 3000; subtracting now minus base removes time already spent in
                    // onTick. Once 400 or less remains, the delay is that remainder, so the last
                    // message arrives at the finish.
                    if(delayMillis>getCountDownInterval()){
                        delayMillis=getBaseRealtime()+getCountDownInterval()
                                -SystemClock.elapsedRealtime()
                                -(getElapsedTime()%getCountDownInterval());
                    }
                    // If onTick ran past the target boundary, whole intervals are added so the
                    // message is posted for a later boundary.
                    while(delayMillis<0){
                        delayMillis+=getCountDownInterval();
                    }
                    // Code 1 is the only message code used; cancel() and stop() remove pending
                    // messages by it.
                    sendMessageDelayed(obtainMessage(1),delayMillis);
                }
            }
        }
    };
    /**
     * CountDownTimer constructor
     * @param millisInFuture 总共要执行多少毫秒
     * @param countDownInterval 执行一次的时间
     */
    public CountDownTimer(long millisInFuture, long countDownInterval) {
        this.millisInFuture = millisInFuture;
        this.countDownInterval = countDownInterval;
    }

    /**
     * 必须实现的方法 countdown结束时回调，和onTick同步，如果使用了同步块，必须注意死锁
     */
    public abstract void onFinish(long millisUntilFinished);

    /**
     * 必须实现的方法 每隔一个间隔回调，和onFinish同步，如果使用了同步块，必须注意死锁
     * @param millisUntilFinished 已执行的毫秒数
     * */
    public abstract void onTick(long millisUntilFinished);

    public final long millisInFuture;
    public final long countDownInterval;

    /**
     * 中断 私有锁，主要是启动，停止，读秒 isCancelled() 中的可见性
     */
    public synchronized void cancel() {
        this.cancelled = true;
        handler.removeMessages(1);
    }

    /**
     * @return 返回当前时间，毫秒
     */
    public final synchronized long getNowTime(){
        // Accumulated time plus the span since the last stamp, giving a value between ticks while
        // the timer runs.
        return getElapsedTime()+SystemClock.elapsedRealtime()-getBaseRealtime();
    }

    /**
     * 重置
     */
    public synchronized void reset(){
        // baseRealtime is left as is because start() stamps it again before counting resumes.
        elapsedTime=0L;
        cancelled=false;
    }

    /**
     * 开始
     * @return this
     */
    public synchronized  CountDownTimer start() {
        cancelled = false;
        if(getMillisInFuture()<=getElapsedTime()){//如果已经执行完成了，直接回调onFinish
            onFinish(getElapsedTime());
            return this;
        }
        setBaseRealtime(SystemClock.elapsedRealtime());//记录开始时间。
        //开始读秒
        handler.sendMessage(handler.obtainMessage(1));
        return this;
    }

    /**
     * 暂停，启动可继续，不一定是整一秒钟暂停，不管了
     * @return this
     */
    public synchronized CountDownTimer stop(){
        handler.removeMessages(1);//干掉此前可能有或没有的消息，但是handleMessage 中的，执行已经开始的，还是会执行
        //计算已执行时间
        long nowTime=getBaseRealtime();
        setBaseRealtime(SystemClock.elapsedRealtime());
        long tmp=getBaseRealtime()-nowTime;
        addElapsedTime(tmp);//更新执行了多长时间
        onTick(getElapsedTime());
        return this;
    }

    private long setBaseRealtime(long baseRealtime) {
        this.baseRealtime = baseRealtime;
        return baseRealtime;
    }

    private long addElapsedTime(long elapsed) {
        elapsedTime += elapsed;
        return elapsedTime;
    }

    private long getElapsedTime() {
        return elapsedTime;
    }

    private long getCountDownInterval() {
        return countDownInterval;
    }

    private long getMillisInFuture() {
        return millisInFuture;
    }

    private long getBaseRealtime() {
        return baseRealtime;
    }

    private boolean isCancelled() {
        return cancelled;
    }
}
