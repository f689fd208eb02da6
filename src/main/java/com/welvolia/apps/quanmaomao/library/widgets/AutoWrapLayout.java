/*
 * ViewGroup that places children left to right and wraps to a new row when the width runs out,
 * with optional gaps and an optional cap on rows. onMeasure measures every child and splits them
 * into Line records, each holding a child count and the tallest child's height. It stores these in
 * lines and sets its own exact height from them. onLayout then walks the children in the same
 * order using those records, so it depends on onMeasure having run first. Children past the row
 * cap get no layout call.
 */
package com.welvolia.apps.quanmaomao.library.widgets;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.welvolia.apps.quanmaomao.library.R;

import java.util.ArrayList;
import java.util.List;

public class AutoWrapLayout extends ViewGroup {
    /**
     * Without the attribute, maxLineCount is -1; with the one-argument constructor it is 0. Any
     * value of 0 or less means no limit, because every check also needs maxLineCount > 0.
     */
    private int horizontalGap = 0, verticalGap = 0, maxLineCount;
    /**
     * Written only by onMeasure and read by onLayout; the children of each Line are consecutive in
     * child order.
     */
    private List<Line> lines;

    private static class Line {
        int height = 0;
        int childCount = 0;
    }

    public AutoWrapLayout(Context context) {
        super(context);
        initLines();
    }

    public AutoWrapLayout(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        TypedArray a = context.obtainStyledAttributes(attributeSet, R.styleable.AutoWrapLayout);
        horizontalGap = (int) a.getDimension(R.styleable.AutoWrapLayout_horGap, horizontalGap);
        verticalGap = (int) a.getDimension(R.styleable.AutoWrapLayout_verGap, verticalGap);
        maxLineCount = a.getInteger(R.styleable.AutoWrapLayout_maxLineCount, -1);
        a.recycle();
        initLines();
    }

    private void initLines() {
        lines = new ArrayList<Line>();
    }

    @Override
    protected void measureChild(View child, int parentWidthMeasureSpec, int parentHeightMeasureSpec) {
        // A child tagged with an Integer span gets an equal share of the inner width. Example:
        // width 1000, padding 20+20, span 3 and gap 10 give (1000-40-20)/3 = 313. The paddings are
        // added back, as super.measureChild takes them off the parent's width again.
        Integer span = (Integer) child.getTag(R.id.span);
        // The span tag must be an Integer, since any other type fails the cast.
        super.measureChild(child, span != null ? MeasureSpec.makeMeasureSpec((MeasureSpec.getSize(parentWidthMeasureSpec) - getPaddingLeft() - getPaddingRight() - (span - 1) * horizontalGap) / span + getPaddingLeft() + getPaddingRight(), MeasureSpec.getMode(parentWidthMeasureSpec)) : parentWidthMeasureSpec, parentHeightMeasureSpec);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int childCount = getChildCount();
        if (childCount != 0) {
            int currentLineIndex = 0, currentLineChildCount = 0;
            int startX = getPaddingLeft(), startY = getPaddingTop();
            // Lines.get(0) is safe after a measure pass with children, because onMeasure always
            // records the first line.
            Line line = lines.get(currentLineIndex);
            // StartY is the bottom edge of the current row, and children are bottom-aligned to it.
            // For example, paddingTop 10, row heights 40 and 60 and verticalGap 8 give row bottoms
            // at 50 and 118.
            startY += line.height;
            currentLineChildCount = line.childCount;
            int childLeft = startX;
            for (int i = 0; i < childCount; i++) {
                View child = getChildAt(i);
                child.layout(childLeft, startY - child.getMeasuredHeight(), childLeft + child.getMeasuredWidth(), startY);
                currentLineChildCount--;
                if (currentLineChildCount == 0) {
                    currentLineIndex++;
                    // Once every recorded line is used, the remaining children were cut by
                    // maxLineCount and are not laid out by this pass.
                    if (currentLineIndex == lines.size()) {
                        break;
                    }
                    childLeft = startX;
                    line = lines.get(currentLineIndex);
                    currentLineChildCount = line.childCount;
                    startY += verticalGap + line.height;
                } else {
                    // Wrapping here follows only the child counts from onMeasure, not the
                    // remaining width, so the two passes must split the children the same way.
                    childLeft += child.getMeasuredWidth() + horizontalGap;
                }
            }
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int childCount = getChildCount();
        // With no children, lines is not cleared, but onLayout ignores it when childCount is 0.
        if (childCount == 0) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            return;
        }

        measureChildren(widthMeasureSpec, heightMeasureSpec);
        int maxWidth = MeasureSpec.getSize(widthMeasureSpec) - getPaddingLeft() - getPaddingRight();
        int remainedSpace = maxWidth;
        // CurrentLineIndex is the 1-based number of the line being filled. Breaking once it
        // exceeds maxLineCount means lines already holds exactly maxLineCount entries.
        int currentLineIndex = 1;
        Line line = new Line();
        lines.clear();
        // Break children into lines; a child wider than the whole row gets a line of its own
        for (int index = 0; index < childCount; index++) {
            View child = getChildAt(index);
            int childWidth = child.getMeasuredWidth(),
                    childHeight = child.getMeasuredHeight();
            // A gap is charged only when the child is not the first on its line.
            if (line.childCount != 0) {
                childWidth += horizontalGap;
            }
            // Example: maxWidth 300, gap 10, three children 120 wide. The first leaves 180 and the
            // second costs 130, leaving 50. The third costs 130, so the line closes and it starts
            // a new line at 120, giving lines of 2 and 1.
            if (childWidth > remainedSpace) {
                // A child wider than the whole row always sits alone. If the current line already
                // has children, that line is closed first, so two lines are added, each checked
                // against the cap.
                if (childWidth > maxWidth) {
                    if (line.childCount == 0) {
                        line.childCount++;
                        line.height = childHeight;
                        lines.add(line);
                        currentLineIndex++;
                        if (currentLineIndex > maxLineCount && maxLineCount > 0) {
                            break;
                        }
                        line = new Line();
                        remainedSpace = maxWidth;
                        continue;
                    } else {
                        lines.add(line);
                        currentLineIndex++;
                        if (currentLineIndex > maxLineCount && maxLineCount > 0) {
                            break;
                        }
                        line = new Line();
                        line.childCount = 1;
                        line.height = childHeight;
                        lines.add(line);
                        currentLineIndex++;
                        if (currentLineIndex > maxLineCount && maxLineCount > 0) {
                            break;
                        }
                        line = new Line();
                        remainedSpace = maxWidth;
                        continue;
                    }
                } else {
                    lines.add(line);
                    currentLineIndex++;
                    if (currentLineIndex > maxLineCount && maxLineCount > 0) {
                        break;
                    }
                    line = new Line();
                    remainedSpace = maxWidth;
                    // The child now starts the new line, so no gap goes before it.
                    childWidth -= horizontalGap;
                }
            }
            if (line.height < childHeight) {
                line.height = childHeight;
            }
            line.childCount += 1;
            remainedSpace -= childWidth;
        }
        // The last partly filled line is kept only while the cap still allows one more line.
        if (line.childCount != 0 && (currentLineIndex <= maxLineCount || maxLineCount <= 0)) {
            lines.add(line);
        }

        // Height is the top and bottom padding, plus one verticalGap between each pair of lines,
        // plus every line's height.
        int height = getPaddingTop() + getPaddingBottom() + (lines.size() - 1) * verticalGap;
        for (Line l : lines) {
            height += l.height;
        }
        // Height is forced EXACTLY whatever the parent's mode. Width is left to the default
        // measure, which takes it from the spec and ignores the children.
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
    }
}
