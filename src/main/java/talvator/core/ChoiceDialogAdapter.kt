/*
 * Shows a single-choice list in an AlertDialog, with each row a checkable text plus an optional
 * icon, and keeps track of the selected index. getView binds the text and icon for each row. It
 * also installs a click handler that reports a new choice to the listener, marks the list for
 * redraw and, unless keepOpen is set, dismisses the dialog. When keepOpen is false, setDialog must
 * be called before any row is clicked, because dismissal reads the lateinit dialog field.
 */
package talvator.core

import android.app.AlertDialog
import android.content.Context
import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.CheckedTextView
import android.widget.ImageView
import atak.core.aqp
import atak.core.aqq
import com.galdetix.android.gbr.facade.ResourceIds

class ChoiceDialogAdapter(
    @aqp context: Context,
    private val layoutResId: Int,
    @aqp private val items: Array<CharSequence>,
    @aqp private val drawables: Array<Drawable?>,
    private var selectedIndex: Int,
    @aqp private val listener: SingleChoiceListener,
    private val keepOpen: Boolean
) : ArrayAdapter<CharSequence>(context, layoutResId, items) {
    /**
     * Assigned only through setDialog; reading it before then throws
     * UninitializedPropertyAccessException, which a click does when keepOpen is false.
     */
    private lateinit var dialog: AlertDialog

    fun getSelectedIndex(): Int {
        return selectedIndex
    }


    fun setDialog(@aqp dialog: AlertDialog) {
        this.dialog = dialog
    }

    @aqp
    override fun getView(
        position: Int, @aqq view: View?, @aqp parent: ViewGroup
    ): View {
        var view = view
        // A recycled row view is reused as it is; inflation happens only when the list has none to
        // offer.
        if (view == null) {
            val inflater = LayoutInflater.from(context)
            view = inflater.inflate(layoutResId, parent, false)
        }

        val textView = view.findViewById<CheckedTextView>(
            ResourceIds.ViewIds.text
        )!!

        val imageView = view.findViewById<ImageView>(
            ResourceIds.ViewIds.drawable
        )!!
        textView.setText(items[position])

        val bmp = drawables[position]
        // A missing icon is cleared and set to alpha 0, which hides it while the ImageView keeps
        // its layout space.
        if (bmp == null) {
            imageView.setImageDrawable(null)
            imageView.alpha = 0f
        } else {
            imageView.setImageDrawable(drawables[position])
            imageView.alpha = 1f
        }

        // Without keepOpen the check mark drawable is removed, so rows show no checked state even
        // though isChecked is still set below.
        if (!keepOpen) textView.checkMarkDrawable = null

        textView.isChecked = position == selectedIndex
        view.setOnClickListener {
            // Clicking the row that is already selected does nothing, so the listener is not told
            // about repeat choices.
            if (position != selectedIndex) {
                textView.isChecked = true
                listener.select(null, position)

                // Marks the list for rebinding so the previously checked row is drawn unchecked.
                notifyDataSetInvalidated()
                selectedIndex = position
                if (!keepOpen) dialog.dismiss()
            }
        }

        return view
    }

}
