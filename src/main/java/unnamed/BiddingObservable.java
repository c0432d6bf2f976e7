/*
 * setChanged runs before every notify, because Observable otherwise skips notification when
 * nothing marked it changed.
 */
package unnamed;

import java.util.Observable;

/**
 * 瀑布流分层组向竞价分层组分发比价事件；每次通知都送达所有观察者
 */
public class BiddingObservable extends Observable {

    @Override
    public void notifyObservers(Object arg) {
        setChanged();
        super.notifyObservers(arg);
    }
}
