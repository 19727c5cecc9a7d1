/*
 * Compound view that shows an orientation icon and name inside a neumorphic card, where the card's
 * look also serves as the checked state. It inflates view_check_item into itself and then looks up
 * the card, the icon and the label. setChecked switches the card's shape type and recolors the
 * card, its shadows, the text and the icon. isChecked reads the shape type back instead of keeping
 * a separate flag, so anything else that changes the shape type also changes isChecked.
 */
package com.cyvelia.easyscreenrotation.views

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.cyvelia.easyscreenrotation.R
import soup.neumorphism.NeumorphCardView

class CheckItemView @JvmOverloads constructor(

    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * Stored for callers; nothing in this class reads it.
     */
    var orientation = 0

    // shape type 1 marks the checked state, 0 the unchecked one
    val isChecked: Boolean
    get() = cvOrientationIcon.getShapeType() == 1


    // Inflates into this layout; the view references below are valid only after init.
    init {
        LayoutInflater.from(context).inflate(R.layout.view_check_item, this)
    }

    private val cvOrientationIcon: NeumorphCardView = findViewById(R.id.cvOrientationIcon)
    private val ivOrientationIcon: ImageView = findViewById(R.id.ivOrientationIcon)
    private val tvOrientationName: TextView = findViewById(R.id.tvOrientationName)


    /**
     * Checked uses shape type 1, a bright blue background with a translucent blue dark shadow, a
     * transparent light shadow, and a white text color and icon tint.
     */
    fun setChecked(checked: Boolean) {
        if(checked) {
            cvOrientationIcon.setShapeType(1)
            cvOrientationIcon.setBackgroundColor(ContextCompat.getColor(context.applicationContext, R.color.brightBlue))
            cvOrientationIcon.setShadowColorDark(ContextCompat.getColor(context.applicationContext, R.color.brightBlueTransparent))
            cvOrientationIcon.setShadowColorLight(ContextCompat.getColor(context.applicationContext, R.color.transparent))

            tvOrientationName.setTextColor(ContextCompat.getColor(context.applicationContext, R.color.white))
            ivOrientationIcon.setColorFilter(ContextCompat.getColor(context.applicationContext, R.color.white))

        } else {
            // Unchecked resets all six properties the checked branch sets, so toggling back and
            // forth leaves no leftover styling.
            cvOrientationIcon.setShapeType(0)
            cvOrientationIcon.setBackgroundColor(Color.TRANSPARENT)
            cvOrientationIcon.setShadowColorDark(ContextCompat.getColor(context.applicationContext, R.color.design_default_color_shadow_dark))
            cvOrientationIcon.setShadowColorLight(ContextCompat.getColor(context.applicationContext, R.color.design_default_color_shadow_light))

            tvOrientationName.setTextColor(ContextCompat.getColor(context.applicationContext, R.color.black))
            ivOrientationIcon.setColorFilter(ContextCompat.getColor(context.applicationContext, R.color.black))
        }
    }

    fun setIcon(@DrawableRes icon: Int) {
        ivOrientationIcon.setImageResource(icon)
    }

    /**
     * Takes a string resource id, so callers pass R.string values, not literal text.
     */
    fun setText(@StringRes text: Int) {
        tvOrientationName.setText(text)
    }

}
