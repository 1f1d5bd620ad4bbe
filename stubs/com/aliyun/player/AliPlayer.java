/*
 * The player tracks one state value through changeState, which tells the state listener only when
 * the value actually changes. A start() made before prepare finishes only sets mStartWhenPrepared,
 * and onMediaPrepared replays it. Each prepare() first releases the previous MediaPlayer, and
 * release() also drops any pending main-thread posts.
 */
package com.aliyun.player;

import android.content.Context;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.SurfaceHolder;

import com.aliyun.player.bean.ErrorInfo;
import com.aliyun.player.source.UrlSource;
import com.aliyun.player.source.VidSts;

/**
 * Plain stand-in for the Aliyun player SDK's AliPlayer (not served here). A UrlSource plays
 * through android.media.MediaPlayer. A VidSts names a VOD id that no service resolves here, so
 * such a source has no media: prepare() reports onPrepared and start() reports onCompletion.
 * Every callback arrives on the main thread.
 */
public class AliPlayer {
    private final Context mContext;
    private final Handler mMainHandler = new Handler(Looper.getMainLooper());
    private MediaPlayer mMediaPlayer;
    private String mUrl;
    private SurfaceHolder mDisplay;
    private int mState = IPlayer.idle;
    private boolean mStartWhenPrepared;

    private IPlayer.OnPreparedListener mOnPreparedListener;
    private IPlayer.OnCompletionListener mOnCompletionListener;
    private IPlayer.OnErrorListener mOnErrorListener;
    private IPlayer.OnInfoListener mOnInfoListener;
    private IPlayer.OnLoadingStatusListener mOnLoadingStatusListener;
    private IPlayer.OnRenderingStartListener mOnRenderingStartListener;
    private IPlayer.OnSeekCompleteListener mOnSeekCompleteListener;
    private IPlayer.OnStateChangedListener mOnStateChangedListener;
    private IPlayer.OnTrackChangedListener mOnTrackChangedListener;
    private IPlayer.OnVideoSizeChangedListener mOnVideoSizeChangedListener;

    AliPlayer(Context context) {
        mContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    /**
     * The vidSts argument is ignored here, unlike the SDK, which uses the video id and STS
     * credentials it carries to fetch the play info.
     */
    public void setDataSource(VidSts vidSts) {
        mUrl = null;
        changeState(IPlayer.initialized);
    }

    public void setDataSource(UrlSource urlSource) {
        mUrl = urlSource.getUri();
        changeState(IPlayer.initialized);
    }

    public void prepare() {
        releaseMediaPlayer();
        if (TextUtils.isEmpty(mUrl)) {
            mMainHandler.post(new Runnable() {
                @Override
                public void run() {
                    onMediaPrepared();
                }
            });
            return;
        }
        mMediaPlayer = new MediaPlayer();
        listenTo(mMediaPlayer);
        try {
            mMediaPlayer.setDataSource(mContext, Uri.parse(mUrl));
            if (mDisplay != null) {
                mMediaPlayer.setDisplay(mDisplay);
            }
            mMediaPlayer.prepareAsync();
        } catch (Exception e) {
            reportError(-1, "无法播放: " + mUrl);
        }
    }

    /**
     * Before preparation has finished the call is remembered and playback starts once prepared.
     */
    public void start() {
        if (mState == IPlayer.prepared || mState == IPlayer.paused || mState == IPlayer.completion) {
            if (mMediaPlayer == null) {
                changeState(IPlayer.started);
                mMainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        onMediaCompleted();
                    }
                });
                return;
            }
            mMediaPlayer.start();
            changeState(IPlayer.started);
        } else {
            mStartWhenPrepared = true;
        }
    }

    public void pause() {
        mStartWhenPrepared = false;
        if (mState == IPlayer.started) {
            if (mMediaPlayer != null) {
                mMediaPlayer.pause();
            }
            changeState(IPlayer.paused);
        }
    }

    public void stop() {
        mStartWhenPrepared = false;
        if (mMediaPlayer != null && mState != IPlayer.idle && mState != IPlayer.error) {
            mMediaPlayer.stop();
        }
        changeState(IPlayer.stopped);
    }

    public void release() {
        mMainHandler.removeCallbacksAndMessages(null);
        releaseMediaPlayer();
        mDisplay = null;
        mState = IPlayer.idle;
    }

    public void seekTo(long position, IPlayer.SeekMode seekMode) {
        if (mMediaPlayer == null) {
            mMainHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (mOnSeekCompleteListener != null) {
                        mOnSeekCompleteListener.onSeekComplete();
                    }
                }
            });
            return;
        }
        if (Build.VERSION.SDK_INT >= 26) {
            mMediaPlayer.seekTo(position, seekMode == IPlayer.SeekMode.Accurate
                    ? MediaPlayer.SEEK_CLOSEST : MediaPlayer.SEEK_PREVIOUS_SYNC);
        } else {
            mMediaPlayer.seekTo((int) position);
        }
    }

    public void setDisplay(SurfaceHolder holder) {
        mDisplay = holder;
        if (mMediaPlayer != null) {
            mMediaPlayer.setDisplay(holder);
        }
    }

    /**
     * MediaPlayer draws each frame into the surface itself, so there is nothing to draw again.
     */
    public void redraw() {
    }

    /**
     * Duration in milliseconds, 0 while nothing is prepared.
     */
    public long getDuration() {
        if (mMediaPlayer == null || mState == IPlayer.idle || mState == IPlayer.initialized
                || mState == IPlayer.error) {
            return 0;
        }
        return mMediaPlayer.getDuration();
    }

    public void setOnPreparedListener(IPlayer.OnPreparedListener listener) {
        mOnPreparedListener = listener;
    }

    public void setOnCompletionListener(IPlayer.OnCompletionListener listener) {
        mOnCompletionListener = listener;
    }

    public void setOnErrorListener(IPlayer.OnErrorListener listener) {
        mOnErrorListener = listener;
    }

    public void setOnInfoListener(IPlayer.OnInfoListener listener) {
        mOnInfoListener = listener;
    }

    public void setOnLoadingStatusListener(IPlayer.OnLoadingStatusListener listener) {
        mOnLoadingStatusListener = listener;
    }

    public void setOnRenderingStartListener(IPlayer.OnRenderingStartListener listener) {
        mOnRenderingStartListener = listener;
    }

    public void setOnSeekCompleteListener(IPlayer.OnSeekCompleteListener listener) {
        mOnSeekCompleteListener = listener;
    }

    public void setOnStateChangedListener(IPlayer.OnStateChangedListener listener) {
        mOnStateChangedListener = listener;
    }

    public void setOnTrackChangedListener(IPlayer.OnTrackChangedListener listener) {
        mOnTrackChangedListener = listener;
    }

    public void setOnVideoSizeChangedListener(IPlayer.OnVideoSizeChangedListener listener) {
        mOnVideoSizeChangedListener = listener;
    }

    private void listenTo(MediaPlayer mediaPlayer) {
        mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                onMediaPrepared();
            }
        });
        mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                onMediaCompleted();
            }
        });
        mediaPlayer.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mp, int what, int extra) {
                reportError(what, "播放出错 (" + what + ", " + extra + ")");
                return true;
            }
        });
        mediaPlayer.setOnInfoListener(new MediaPlayer.OnInfoListener() {
            @Override
            public boolean onInfo(MediaPlayer mp, int what, int extra) {
                if (what == MediaPlayer.MEDIA_INFO_BUFFERING_START && mOnLoadingStatusListener != null) {
                    mOnLoadingStatusListener.onLoadingBegin();
                } else if (what == MediaPlayer.MEDIA_INFO_BUFFERING_END && mOnLoadingStatusListener != null) {
                    mOnLoadingStatusListener.onLoadingEnd();
                } else if (what == MediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START && mOnRenderingStartListener != null) {
                    mOnRenderingStartListener.onRenderingStart();
                }
                return false;
            }
        });
        mediaPlayer.setOnSeekCompleteListener(new MediaPlayer.OnSeekCompleteListener() {
            @Override
            public void onSeekComplete(MediaPlayer mp) {
                if (mOnSeekCompleteListener != null) {
                    mOnSeekCompleteListener.onSeekComplete();
                }
            }
        });
        mediaPlayer.setOnVideoSizeChangedListener(new MediaPlayer.OnVideoSizeChangedListener() {
            @Override
            public void onVideoSizeChanged(MediaPlayer mp, int width, int height) {
                if (mOnVideoSizeChangedListener != null) {
                    mOnVideoSizeChangedListener.onVideoSizeChanged(width, height);
                }
            }
        });
    }

    private void onMediaPrepared() {
        changeState(IPlayer.prepared);
        if (mOnPreparedListener != null) {
            mOnPreparedListener.onPrepared();
        }
        if (mStartWhenPrepared) {
            mStartWhenPrepared = false;
            start();
        }
    }

    private void onMediaCompleted() {
        changeState(IPlayer.completion);
        if (mOnCompletionListener != null) {
            mOnCompletionListener.onCompletion();
        }
    }

    private void reportError(final int code, final String msg) {
        mStartWhenPrepared = false;
        mMainHandler.post(new Runnable() {
            @Override
            public void run() {
                changeState(IPlayer.error);
                if (mOnErrorListener != null) {
                    mOnErrorListener.onError(new ErrorInfo(code, msg));
                }
            }
        });
    }

    private void changeState(int state) {
        if (mState == state) {
            return;
        }
        mState = state;
        if (mOnStateChangedListener != null) {
            mOnStateChangedListener.onStateChanged(state);
        }
    }

    private void releaseMediaPlayer() {
        if (mMediaPlayer != null) {
            mMediaPlayer.release();
            mMediaPlayer = null;
        }
    }
}
