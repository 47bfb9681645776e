package com.evlato.sealine.sooner;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.Scroller;

import com.DesDecryptor;
import com.evlato.insface.shareson.settings.DebugLog;

public class USTipSildingLayout extends LinearLayout implements View.OnTouchListener {
    /**
     * 上次触发ACTION_MOVE事件时的屏幕坐标
     */
    private int lastX;


    /**
     * 按下时的屏幕坐标
     */
    private int downX;

    /**
     * 本布局的宽度
     */
    private int layoutWidth;


    /**
     * 界面是否已可滚动
     */
    private boolean isDragging;


    /**
     * 主内容布局
     */
    private ViewGroup contentView;

    /**
     * 判定为拖动的最小移动像素数
     */
    private int touchSlop;


    /**
     * 用于完成滚动操作的实例
     */
    private Scroller scroller;

    /**
     * 设置滑动监听
     */
    private SlidingListener slidingListener;

    private boolean slideOpened;

    private OnClickListener clickListener;

    @Override
    public void setOnClickListener(final OnClickListener l) {
        this.clickListener = l;
        super.setOnClickListener(l);
    }

    @Override
    public void computeScroll() {
        if (scroller.computeScrollOffset()) {
            contentView.scrollTo(scroller.getCurrX(), scroller.getCurrY());
            postInvalidate();
            if (scroller.isFinished()) {
                if (slidingListener != null && slideOpened) {
                    slidingListener.onSlideComplete();
                }
            }
        }
    }

    @Override
    public boolean onTouch(final View view, final MotionEvent event) {
        boolean isProcessedEvent = true;
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downX = (int) event.getRawX();
                lastX = downX;
                slidingListener.onSlideStart();
                DebugLog.error(DesDecryptor.decrypt(""),
                        DesDecryptor.decrypt(""));
                break;
            case MotionEvent.ACTION_MOVE:
                final int currX = (int) event.getRawX();
                final int offsetX = lastX - currX;
                lastX = currX;
                if (Math.abs(currX - downX) > touchSlop) {
                    isDragging = true;
                    if (isTouchViewAbsListView()) {
                        final MotionEvent ev = MotionEvent.obtain(event);
                        ev.setAction(MotionEvent.ACTION_CANCEL | (event.getActionIndex() << MotionEvent.ACTION_POINTER_INDEX_SHIFT));
                        view.onTouchEvent(ev);
                    }
                }
                if (currX - downX >= 0) {
                    if (isDragging) {
                        contentView.scrollBy(offsetX, 0);
                        if (isTouchViewScrollView() || isTouchViewAbsListView()) {
                            return true;
                        }
                    }
                }
                break;
            case MotionEvent.ACTION_UP:
                DebugLog.error(DesDecryptor.decrypt(""),
                        DesDecryptor.decrypt(""));
                if (isDragging) {
                    isDragging = false;
                    if (contentView.getScrollX() <= -layoutWidth / 3) {
                        slideOpened = true;
                        scrollOutAndClose();
                    } else {
                        scrollBackToStart();
                        slideOpened = false;
                    }
                } else {
                    if (clickListener != null) {
                        clickListener.onClick(this);
                    }
                    return false;
                }
                break;
        }
        if (isTouchViewScrollView() || isTouchViewAbsListView()) {
            isProcessedEvent = view.onTouchEvent(event);
        }
        return isProcessedEvent;
    }

    public void setOnSildingListener(final SlidingListener slidingListener) {
        this.slidingListener = slidingListener;
    }

    @Override
    protected void onLayout(final boolean changed, final int l, final int t, final int r, final int b) {
        super.onLayout(changed, l, t, r, b);
        if (changed) {
            contentView = (ViewGroup) getParent();
            layoutWidth = getWidth();
        }
    }

    /**
     * 将屏幕平滑滚动回到初始位置。
     */
    private void scrollBackToStart() {
        final int delta = contentView.getScrollX();
        scroller.startScroll(contentView.getScrollX(), 0, -delta, 0, Math.abs(delta));
        slidingListener.onSlideReset();
        postInvalidate();
    }

    /**
     * 判断当前点击的view是否是AbsListView。
     *
     * @return 当前点击的view是AbsListView返回true，否则返回false。
     */
    private boolean isTouchViewAbsListView() {
        return touchView instanceof AbsListView;
    }

    /**
     * 当前主内容所能接触的View
     */
    private View touchView;

    public void setTouchView(final View touchView) {
        this.touchView = touchView;
        touchView.setOnTouchListener(this);
    }

    public View getTouchView() {
        return touchView;
    }

    /**
     * 将主内容平滑滚动出屏幕。
     */
    private void scrollOutAndClose() {
        final int delta = layoutWidth + contentView.getScrollX();
        // 调用startScroll()方法来设置一些滚动的参数，我们在computeScroll()方法中调用scrollTo()来进行滚动
        scroller.startScroll(contentView.getScrollX(), 0, -delta + 1, 0, Math.abs(delta));
        postInvalidate();
    }

    /**
     * 判断当前点击的View是否ScrollView。
     *
     * @return 如果是ScrollView返回true, 否则返回false。
     */
    private boolean isTouchViewScrollView() {
        return touchView instanceof ScrollView;
    }

    public USTipSildingLayout(final Context context, final AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public USTipSildingLayout(final Context context, final AttributeSet attrs, final int defStyle) {
        super(context, attrs, defStyle);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        scroller = new Scroller(context);
    }

    /**
     * 滑动监听。
     */
    public interface SlidingListener {

        /**
         * 当滑动开始时调用。
         */
        void onSlideStart();

        /**
         * 已经完全显示完成时回调
         */
        void onSlideComplete();

        /**
         * 重置状态
         */
        void onSlideReset();

    }

}
