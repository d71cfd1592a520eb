/*
 * Draws a row of round-bordered icons that overlap horizontally inside a ConstraintLayout. The
 * image size, overlap and alignment come from XML attributes in init, with dp defaults converted
 * to pixels. loadImages drops all existing children, then adds one CImageView per URL and chains
 * each to the previous child with a margin of -overlapOffset. contentAlignment is read only inside
 * loadImages, so a new alignment shows only after the next loadImages call.
 */
package xyz.evvario.wallet.widgets

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import xyz.evvario.wallet.R
import xyz.evvario.wallet.util.AppUtil
import xyz.evvario.wallet.util.ImageUtil

class COverlappingImageView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    private var imageSize = AppUtil.dp2px(22f)
    private var overlapOffset = AppUtil.dp2px(8f)
    private var contentAlignment = ALIGN_LEFT

    init {
        val t = context.theme.obtainStyledAttributes(attrs, R.styleable.COverlappingImageView, 0, 0)
        try {
            imageSize = t.getDimension(
                R.styleable.COverlappingImageView_imageSize, imageSize.toFloat()
            ).toInt()

            overlapOffset = t.getDimension(
                R.styleable.COverlappingImageView_overlapOffset, overlapOffset.toFloat()
            ).toInt()

            contentAlignment = t.getInt(
                R.styleable.COverlappingImageView_contentAlignment, ALIGN_LEFT
            )
        } finally {
            t.recycle()
        }
    }

    fun setContentAlignment(alignment: Int) {
        contentAlignment = alignment
        requestLayout()
    }

    fun loadImages(imageUrls: List<String>) {
        removeAllViews()

        val cs = ConstraintSet()
        // Width the whole row takes once overlaps are subtracted, e.g. three 66px images with a
        // 24px overlap give 3*66 - 2*24 = 150; it is only used to place the first view when
        // right-aligned.
        val totalSize = (imageSize * imageUrls.size) - (overlapOffset * (imageUrls.size - 1))

        imageUrls.forEachIndexed { index, imageUrl ->
            val imageView = CImageView(context).apply {
                id = View.generateViewId()
                layoutParams = ConstraintLayout.LayoutParams(imageSize, imageSize)
                setAttributes(
                    borderWidth = AppUtil.dp2px(1.2f).toFloat(),
                    borderColor = resources.getColor(R.color.bg2),
                )
            }
            ImageUtil.loadChainIcon(imageView, imageUrl)
            addView(imageView)

            // The set is re-cloned from the live children on every pass, so constraints applied
            // earlier in the loop are kept and the new view is included before it is connected.
            cs.clone(this)
            cs.constrainWidth(imageView.id, imageSize)
            cs.constrainHeight(imageView.id, imageSize)

            when (contentAlignment) {
                ALIGN_LEFT -> {
                    if (index == 0) {
                        cs.connect(imageView.id, ConstraintSet.START, ConstraintSet.PARENT_ID, ConstraintSet.START)
                    } else {
                        // After removeAllViews the child index matches the list index, so index -
                        // 1 is the image added just before this one.
                        cs.connect(
                            imageView.id,
                            ConstraintSet.START,
                            getChildAt(index - 1).id,
                            ConstraintSet.END,
                            -overlapOffset
                        )
                    }
                }

                else -> {
                    // Every value other than ALIGN_LEFT, including ALIGN_RIGHT, takes this branch.
                    if (index == 0) {
                        // The first view's end sits totalSize - imageSize from the parent's end,
                        // e.g. 150 - 66 = 84, so the chained views that follow end flush with the
                        // parent's end.
                        cs.connect(
                            imageView.id,
                            ConstraintSet.END,
                            ConstraintSet.PARENT_ID,
                            ConstraintSet.END,
                            totalSize - imageSize
                        )
                    } else {
                        cs.connect(
                            imageView.id,
                            ConstraintSet.START,
                            getChildAt(index - 1).id,
                            ConstraintSet.END,
                            -overlapOffset
                        )
                    }
                }
            }

            cs.applyTo(this)
        }
        requestLayout()
    }

    companion object {
        const val ALIGN_LEFT = 0
        const val ALIGN_RIGHT = 1
    }
}
