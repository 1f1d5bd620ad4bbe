/*
 * Process-wide event bus. post pushes any object into one serialized PublishSubject, and
 * toObservable gives subscribers only the events of a given class. Subscribers see only events
 * posted after they subscribe; with none attached, a post is dropped. The class also holds int
 * constants, all distinct, for use as event values.
 */
package com.miberex.edu.https;

import io.reactivex.Observable;
import io.reactivex.subjects.PublishSubject;
import io.reactivex.subjects.Subject;

public class RxBus2 {

    /**
     * volatile so that the double-checked locking in getInstance publishes a fully constructed bus
     * to other threads.
     */
    private static volatile RxBus2 defaultRxBus;

    private Subject<Object> bus;

    private RxBus2() {
        // toSerialized lets post be called from several threads without overlapping onNext calls.
        bus = PublishSubject.create().toSerialized();
    }

    public static RxBus2 getInstance() {
        //单例模式，加锁为了线程安全
        if (defaultRxBus == null) {
            synchronized (RxBus2.class) {
                if (defaultRxBus == null) {
                    defaultRxBus = new RxBus2();
                }
            }
        }
        return defaultRxBus;
    }

    //发送事件
    public void post(Object o) {
        // Delivers on the posting thread to each current subscriber, unless that subscriber
        // observes on another scheduler.
        bus.onNext(o);
    }

    //判断当前bus是否有引用
    public boolean hasObservable() {
        return bus.hasObservers();
    }


    //接收一指定订阅者,这里选取泛类操作谓词，用于过滤那些未被选中的事件
    public <T> Observable<T> toObservable(Class<T> tClass) {
        // ofType filters by instanceof and casts. Posting one of the int codes boxes it to
        // Integer, so receivers use toObservable(Integer.class).
        return bus.ofType(tClass);
    }
    /**
     * The values are all distinct, so a receiver can switch on them without two codes colliding.
     */
    public static final int SKIPFORMALCLASS = 101;
    public static final int SKIPFHOME = 102;
    public static final int STARPLAY = 1655;
    public static final int STOPPLAY = 3655;
    public static final int startNum = 5545;
    public static final int CHANGEVIDEO = 3545;
    public static final int REMOVEDOWNLOAD = 355;
    public static final int KERBOARDSHOW = 1534;
    public static final int KERBOARDHIDLE = 1265;
    public static final int START = 545412;
    public static final int UPDATA = 54545;
    public static final int CANCLE_START = 8924265;
    public static final int CLICKBUTTON = 1354;
    //直播接口相关
    public static final int SRATRSMALLVIDEO = 1754;//开始录制
    public static final int UPLOADPROGRESS = 1894;//上传视频进度
    public static final int UPLOADSMALLVIDEO = 1394;//上传视频
    public static final int VIDEOFOLLOW = 513;//直播关注
    public static final int GETPUSHMESSAGE = 514;
    public static final int PAYSUCCESS = 515;//支付成功
    public static final int PAYCANCLE = 516;//支付取消
    public static final int PAYERROR = 517;//支付失败
    public static final int BINDWECHATCODE = 519;//绑定微信成功
    public static final int WECHATLOGIN = 559;//微信登录成功
    public static final int VIDEOPINGLUN = 1794;//评论视频
    public static final int SHARESUCCESS = 5123;//分享成功
}
