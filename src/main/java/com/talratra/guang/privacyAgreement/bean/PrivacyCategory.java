/*
 * Lists product categories as string constants, mostly Chinese labels plus a few Latin ones such
 * as plinko, slot, 2048 and WiFi. A value like these can be passed as the category to
 * PrivacyCategoryHelper.initConfig, where it must equal an entry's a field in privacyconfig.json
 * exactly to produce a notice.
 */
package com.talratra.guang.privacyAgreement.bean;

public interface PrivacyCategory {
    String OTHER = "其他";
    String LIGHT_HEALTHY = "轻体健康";
    String XIUXIAN = "修仙";
    String BILL = "记账";
    String CLEAN = "清理";
    String CLEAN_GAME = "消除";
    String PLACE = "放置";
    String MENSTRUATION = "经期";
    String ANSWER = "答题";
    String IDIOM = "成语";
    String FILE_MANAGER = "文件管理";
    String BROWSER = "浏览器";
    String STEP = "步数";
    String BUSINESS = "模拟经营";
    String FIND = "找茬";
    String LAIDIANSHAN = "来电闪";
    String SIMULATION = "模拟休闲";
    String NOVEL = "小说";
    String MAGNIFIER = "放大镜";
    String WORD = "单词";
    String SPELLING = "拼字";
    String KOI = "锦鲤";
    String CALLSHOW = "来电秀";
    String CHARGE = "充电";
    String BATTERY = "电池";
    String WEATHER = "天气";
    String VOICE_LIVE = "语音直播";
    String LINK = "连连看";
    String CAMERA = "相机";
    String SONG = "猜歌";
    String WALLPAPER = "壁纸";
    String CULTIVATE = "养成";
    String RING = "铃声";
    String TRAFFIC = "流量";
    String ROLE_PLAY = "角色扮演";
    String CALENDAR = "日历";
    /**
     * plinko and slot are lower case; matching uses String.equals, so case and spelling must match
     * the asset exactly.
     */
    String PLINKO = "plinko";
    String SHORT_VIDEO = "短视频";
    String TEST = "吸量测试内容";
    String CHARACTER = "一笔画";
    String ATTENDANCE = "打卡";
    String BIG_WORD = "大字版";
    String SLOT = "slot";
    String SCAN = "扫描";
    String SYNTHETIC = "合成";
    String GAME_2048 = "2048";
    String TOWER_DEFENSE = "放置塔防";
    String CAR = "车主";
    String SHORT_DRAMA = "短剧";
    String INPUT = "输入法";
    String INTEGRAL_WALL = "积分墙";
    String ROGUELIKE = "roguelike卡牌构筑";
    String WIFI = "WiFi";
    String EMULATOR = "模拟器";
    String MAP = "地图";

    String WIDGET = "小组件";
    String VIDEO_EDITOR = "视频特效";
    String EC = "电商";
}
