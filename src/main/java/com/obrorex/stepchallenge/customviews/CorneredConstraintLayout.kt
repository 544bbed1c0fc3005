/*
 * A ConstraintLayout that cuts off its top-left and top-right corners after drawing its children.
 * It does this by painting transparent squares, centred on each corner and turned 45 degrees. The
 * paint and the square sizes are set once in init. The right square's horizontal bounds are set
 * again on each draw from the current width.
 */
package com.obrorex.stepchallenge.customviews

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.Rect
import android.util.AttributeSet
import android.util.TypedValue
import androidx.constraintlayout.widget.ConstraintLayout

class CorneredConstraintLayout(context: Context, attrs: AttributeSet) :
        ConstraintLayout(context, attrs) {

    private var cornerInset: Int
    private var transparentPaint: Paint
    private var rectLeft: Rect
    private var rectRight: Rect

    init {
        transparentPaint = Paint(Paint.ANTI_ALIAS_FLAG)
        transparentPaint.color = Color.TRANSPARENT
        // SRC mode writes the transparent colour in place of the existing pixels. With the default
        // SRC_OVER, drawing a transparent colour would leave the content unchanged.
        transparentPaint.xfermode = PorterDuffXfermode(PorterDuff.Mode.SRC)
        transparentPaint.isAntiAlias = true
        // This is 24dp halved, so each square is 24dp wide around its corner point. For example,
        // at density 2 the value is 48px / 2 = 24, so the left square spans -24..24 on both axes.
        cornerInset =
                TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                        24f,
                        context.resources.displayMetrics).toInt() / 2

        rectLeft = Rect()
        rectRight = Rect()
        rectLeft.left = -cornerInset
        rectLeft.top = -cornerInset
        rectLeft.right = cornerInset
        rectLeft.bottom = cornerInset
        rectRight.top = -cornerInset
        rectRight.bottom = cornerInset
        // ViewGroups skip onDraw by default, so without this call the corners would never be cut.
        setWillNotDraw(false)
        // This renders the view into its own layer, so the pixels cleared by the SRC paint stay
        // inside that layer.
        setLayerType(LAYER_TYPE_HARDWARE, null)
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        // draw first corner
        canvas.save()
        // Turning the square about the origin makes it a diamond. Only its lower-right quarter
        // falls inside the view, as a triangle with legs of cornerInset·√2 (about 34px when
        // cornerInset is 24).
        canvas.rotate(45f)
        canvas.drawRect(rectLeft, transparentPaint)
        canvas.restore()

        // draw right corner
        rectRight.left = width - cornerInset
        rectRight.right = width + cornerInset

        canvas.save()
        canvas.rotate(45f, width.toFloat(), 0f)
        canvas.drawRect(rectRight, transparentPaint)
        canvas.restore()
    }
}
