/*
 * Implements pull-to-refresh on a CoordinatorLayout whose AppBarLayout (listHeader) and
 * RecyclerView (listContent) are looked up on each layout. onInterceptTouchEvent takes the gesture
 * when both are at their top and the finger moves down past the touch slop, or at once while a
 * refresh keeps the layout open. onTouchEvent then moves the whole layout with negative scrollY
 * values so the area above the content shows. On release the Scroller animates to 0 or to the hold
 * height returned by OnRefreshListener.onPullDistance, and computeScroll steps that animation each
 * frame; completeRefresh ends a refresh and closes the gap.
 */
package com.welvolia.apps.quanmaomao.library.widgets

import android.annotation.SuppressLint
import android.content.Context
import android.os.SystemClock
import android.support.design.widget.AppBarLayout
import android.support.design.widget.CoordinatorLayout
import android.support.v4.view.ViewCompat
import android.support.v7.widget.RecyclerView
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.ViewConfiguration
import android.view.ViewGroup
import android.widget.Scroller
import com.welvolia.apps.quanmaomao.library.R
import kotlin.math.abs

/**
 * Custom refresh layout, that allows use custom head view.
 * 1. The head view use CoordinateLayout|AppBarLayout.
 * 2. The Content view use RecyclerView.
 */
class ScrollCoordinateLayout: CoordinatorLayout {
    /**
     * Both are read again by id in every onLayout, and while either is null checkNeedScroll
     * returns false, so no pull starts.
     */
    private var header: AppBarLayout? = null
    private var content: RecyclerView? = null

    var refreshListener: OnRefreshListener? = null
    /**
     * Set when a pull is released with a nonzero hold height, and cleared only by completeRefresh.
     */
    private var isRefreshing = false
    /**
     * True while the user drags the layout during a refresh. Until the next ACTION_DOWN every
     * event is then intercepted and handled by the first branch of onTouchEvent.
     */
    private var isRefreshingIntercept = false

    /** 当前刷新头高度 */
    private var maxScrollY = 0f

    /**
     * Scroll offset (zero or negative) at the moment such a drag began; the finger movement is
     * added to this baseline.
     */
    private var refreshEndHeight: Int = 0
    private val touchSlop: Int
    private val scroller: Scroller

    /**
     * True once a new pull owns the gesture, and like isRefreshingIntercept it lasts until the
     * next ACTION_DOWN.
     */
    private var isIntercept: Boolean = false
    /**
     * Lets onTouchEvent still start a pull for this gesture. It is cleared once a pull starts, or
     * once the finger passes the slop while the lists are not at their top.
     */
    private var isAllowCheckIntercept: Boolean = false

    /**
     * Anchor of the current drag, reset at each takeover so the pull is measured from the takeover
     * point rather than the original touch.
     */
    private var downX: Float = 0f
    private var downY: Float = 0f
    private var curRefreshScrollDistance: Float = -1f
    var allowRefresh: Boolean = true

    /**
     * All three constructors set the same slop and Scroller, since both val fields must be
     * assigned in each one.
     */
    constructor(context: Context) : super(context) {
        val configuration = ViewConfiguration.get(context)
        touchSlop = configuration.scaledTouchSlop
        scroller = Scroller(context)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        val configuration = ViewConfiguration.get(context)
        touchSlop = configuration.scaledTouchSlop
        scroller = Scroller(context)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        val configuration = ViewConfiguration.get(context)
        touchSlop = configuration.scaledTouchSlop
        scroller = Scroller(context)
    }

    /**
     * A new pull may start only when the header and the first list item are both at their top
     * position.
     */
    private fun checkNeedScroll(): Boolean {
        return checkHeaderTop() && checkContentTop()
    }

    /**
     * 可以滚动时，头部topView是否处于顶端
     */
    private fun checkHeaderTop(): Boolean {
        return if (header == null) {
            false
        } else {
            // A header moved up by AppBarLayout scrolling has a negative top, which blocks the
            // pull.
            header!!.top == 0
        }
    }

    /**
     * 可以滚动时，列表数据是否处于顶端
     * 注意：这里不考虑列表的Adapter的AddHeader和LoadMore(也不考虑ItemDecoration)：child position == 0 && child top == layout.topMargin都是正常的，因为无法区分该child的position==0来自AddHeader，还是列表数据开头。如果有需要解决该问题，请降级自行处理
     *
     * @return true if the list is empty or its first child is at the top
     */
    private fun checkContentTop(): Boolean {
        if (content == null) {
            return false
        } else if (content!!.childCount == 0) {
            return true
        } else {
            val firstChild = content!!.getChildAt(0)
            if (firstChild != null) {
                // The child counts as the top only when its adapter position is 0. Its top must also equal its
                // topMargin exactly.
                val position = content!!.getChildAdapterPosition(firstChild)
                if (position == 0) {
                    // 这里要检查第一个可视item的top是不是正好等于其marginTop，如果是，说明我们可以滚动了
                    val top = firstChild.top
                    // The cast requires the item's layout params to extend MarginLayoutParams.
                    val topSpace = (firstChild.layoutParams as ViewGroup.MarginLayoutParams).topMargin
                    if (top - topSpace == 0) {
                        return true
                    }
                }
            }
            return false
        }
    }

    /**
     * Each frame moves the layout to the Scroller's current y and schedules the next frame until
     * the animation ends. The startScroll calls elsewhere only start an animation and depend on
     * this method to run it.
     */
    override fun computeScroll() {
        if (!scroller.isFinished) {
            if (scroller.computeScrollOffset()) {
                val currentY = scroller.currY
                scrollTo(0, currentY)
                ViewCompat.postInvalidateOnAnimation(this@ScrollCoordinateLayout)
            }
        }
    }


    fun completeRefresh() {
        if (isRefreshing) {
            isRefreshing = false
            if (scrollY != 0) {
                scroller.abortAnimation()
                // Animates from the negative offset back to 0, with a duration in ms equal to the
                // pixels travelled; for example, -80 reaches 0 in 80 ms.
                scroller.startScroll(0, scrollY, 0, -scrollY, (-scrollY * 1.0f).toInt())
                ViewCompat.postInvalidateOnAnimation(this@ScrollCoordinateLayout)
            }
        }
    }

    override fun onInterceptTouchEvent(ev: MotionEvent?): Boolean {
        return if (!allowRefresh) {
            super.onInterceptTouchEvent(ev)
        } else {
            // Once this view owns the gesture, each event until the next ACTION_DOWN returns true
            // below without reaching CoordinatorLayout.
            if ((!isIntercept || (ev != null && ev.action == MotionEvent.ACTION_DOWN))
                    && (!isRefreshingIntercept || (ev != null && ev.action == MotionEvent.ACTION_DOWN))) {
                // This local shadows the field, so the field is written as this.isIntercept.
                var isIntercept: Boolean
                when (ev?.action) {
                    MotionEvent.ACTION_DOWN -> {
                        this.isIntercept = false
                        this.isRefreshingIntercept = false
                        isAllowCheckIntercept = true
                        downX = ev.x
                        downY = ev.y
                    }
                    MotionEvent.ACTION_MOVE -> {
                        // While refreshing with the layout still open, any move takes the gesture
                        // at once, with no slop check, and stops a running close animation.
                        if (isRefreshing && scrollY < 0) {
                            // 如果正在刷新，可以将拦截转移给外层处理
                            scroller.abortAnimation()
                            this.isIntercept = true
                            isRefreshingIntercept = true
                            refreshEndHeight = scrollY
                            downX = ev.x
                            downY = ev.y
                            return true
                        } else if (checkNeedScroll() && ev.y - downY > touchSlop) {
                            if (isRefreshing) {
                                // 如果正在刷新，可以将拦截转移给外层处理
                                scroller.abortAnimation()
                                this.isIntercept = true
                                isRefreshingIntercept = true
                                refreshEndHeight = scrollY
                                downX = ev.x
                                downY = ev.y
                                return true
                            } else {
                                scroller.abortAnimation()
                                this.isIntercept = true
                                isAllowCheckIntercept = false
                                downX = ev.x
                                downY = ev.y
                                return true
                            }
                        }
                    }
                }
                isIntercept = super.onInterceptTouchEvent(ev)
                return isIntercept
            }
            true
        }
    }

    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        super.onLayout(changed, l, t, r, b)
        header = findViewById(R.id.listHeader)
        content = findViewById(R.id.listContent)
        curRefreshScrollDistance = refreshListener?.getMaxScrollY() ?: -1f
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(ev: MotionEvent?): Boolean {
        var isIntercept: Boolean
        if (!allowRefresh) {
            return super.onTouchEvent(ev)
        } else {
            // This branch handles a drag during a refresh, where the offset follows the finger
            // starting from refreshEndHeight.
            if (isRefreshingIntercept) {
                when (ev?.action) {
                    MotionEvent.ACTION_MOVE // 移动时, 列表滑动被锁定. 只做头部的处理
                    -> {
                        // For example, refreshEndHeight -80, downY 300 and ev.y 350 give -130. Any
                        // positive result is clamped to 0, so the layout never scrolls below its
                        // rest position.
                        val scrollY = refreshEndHeight + downY - ev.y
                        scrollTo(0, if (scrollY > 0) 0 else scrollY.toInt())
                    }
                    MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL // 松手或被外层取消时记录状态
                    -> { // 恢复
                        // 发送CAN 给内容View, 避免卡状态
                        val cancelEvent = MotionEvent.obtain(ev.downTime, SystemClock.uptimeMillis(), MotionEvent.ACTION_CANCEL, 0F, 0F, 0)
                        super.onTouchEvent(cancelEvent)
                        cancelEvent.recycle()

                        // distance measures how far the offset is from the hold height
                        // -maxScrollY. With maxScrollY 80: at -130 distance is 50, so it springs
                        // back to -80; at -60 it is -20, above -40, so it settles at -80; at -10
                        // it is -70, so it rolls to 0; at 0 it is -80 and nothing moves.
                        val distance = -maxScrollY - scrollY
                        if (distance > 0) {// 全回弹
                            scroller.startScroll(0, scrollY, 0, distance.toInt(), (distance * 1f).toInt())
                            ViewCompat.postInvalidateOnAnimation(this@ScrollCoordinateLayout)
                        } else if (distance > -maxScrollY) {
                            if (distance > -maxScrollY / 2) {
                                scroller.startScroll(0, scrollY, 0, distance.toInt(), (-distance * 1f).toInt())
                                ViewCompat.postInvalidateOnAnimation(this@ScrollCoordinateLayout)
                            } else {// 全 回滚
                                scroller.startScroll(0, scrollY, 0, (-scrollY).toInt(), (-scrollY * 1f).toInt())
                                ViewCompat.postInvalidateOnAnimation(this@ScrollCoordinateLayout)
                            }
                        }
                    }
                }
                isIntercept = true
            } else if (this.isIntercept) {
                when (ev?.action) {
                    MotionEvent.ACTION_MOVE // 移动时, 列表滑动被锁定. 只做头部的处理
                    -> {
                        // For example, downY 100 and ev.y 250 give -150, which shows 150 px above
                        // the content; moving above the start point clamps the value to 0.
                        var targetY = downY - ev.y
                        if (targetY > 0) {
                            targetY = 0f
                        }
                        // The listener turns the positive pull distance into the hold height. A
                        // result of 0, or no listener, means the release will not start a refresh.
                        maxScrollY = refreshListener?.onPullDistance(-targetY) ?: 0f
                        scrollTo(0, targetY.toInt())
                    }
                    MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL // 松手或被外层取消时记录状态
                    -> { // 恢复
                        var scrollY = downY - ev.y
                        if (scrollY > 0) {
                            scrollY = 0f
                        }
                        var dHeight = (-scrollY)
                        // With scrollY -150 and maxScrollY 80, dHeight is 70, so the layout
                        // settles at -80 and starts refreshing. With maxScrollY 0, dHeight stays
                        // 150 and the layout returns to 0 over 150 ms.
                        if (maxScrollY != 0f) { // 计算 当前刷新头高度
                            dHeight = -maxScrollY - scrollY
                            isRefreshing = true
                        }
                        scroller.startScroll(0, scrollY.toInt(), 0, dHeight.toInt(), (abs(dHeight) * 1f).toInt())
                        ViewCompat.postInvalidateOnAnimation(this@ScrollCoordinateLayout)

                        // 发送CAN 给内容View, 避免卡状态
                        val cancelEvent = MotionEvent.obtain(ev.downTime, SystemClock.uptimeMillis(), MotionEvent.ACTION_CANCEL, 0F, 0F, 0)
                        super.onTouchEvent(cancelEvent)
                        cancelEvent.recycle()

                        // The listener is told of the refresh after the settle animation has
                        // already started.
                        if (isRefreshing) {
                            refreshListener?.onRefreshing()
                        }
                    }
                }
                isIntercept = true
            } else {
                // Reached when this view gets events it did not intercept. The same checks as in
                // onInterceptTouchEvent decide whether it takes the gesture now.
                if (isAllowCheckIntercept) {
                    when (ev?.action) {
                        MotionEvent.ACTION_DOWN -> {
                            val scrollY = scrollY
                            if (isRefreshing && scrollY < 0) {
                                this.isRefreshingIntercept = true
                                refreshEndHeight = getScrollY()
                                downX = ev.x
                                downY = ev.y
                                return true
                            }
                        }
                        MotionEvent.ACTION_MOVE -> {
                            val dy = ev.y - downY // Obtain the move track status.

                            if (isRefreshing && scrollY < 0) {
                                this.isRefreshingIntercept = true
                                refreshEndHeight = getScrollY()
                                downX = ev.x
                                downY = ev.y
                                return true
                            }

                            if (checkNeedScroll()) {
                                if (dy > touchSlop) {
                                    // Unlike the matching case in onInterceptTouchEvent, this path
                                    // does not abort a running animation before taking the
                                    // gesture.
                                    if (isRefreshing) {
                                        refreshEndHeight = getScrollY()
                                        this.isRefreshingIntercept = true
                                        downX = ev.x
                                        downY = ev.y
                                    } else {

                                        scroller.abortAnimation()
                                        this.isIntercept = true
                                        downX = ev.x
                                        downY = ev.y
                                    }
                                }
                            } else if (dy > touchSlop) {
                                // 如果检测过程中有大幅度滚动的操作,只有重新再点一次,再滑动才有效
                                isAllowCheckIntercept = false
                            }
                        }
                    }
                }
                // Events not taken go to CoordinatorLayout, and its result is returned.
                isIntercept = super.onTouchEvent(ev)
            }
        }
        return isIntercept
    }

    /**
     * onRefreshing fires when a release starts a refresh, and getMaxScrollY is read on each
     * layout. onPullDistance receives the pull in positive pixels on each move and returns the
     * hold height.
     */
    interface OnRefreshListener {
        fun onRefreshing()
        fun getMaxScrollY(): Float
        fun onPullDistance(distance: Float): Float
    }

}
