/*
 * Shows a centered, full-width contact dialog with a fixed email address that the user can copy.
 * The companion show adds the fragment and commits at once. onCreateView inflates the binding,
 * onViewCreated fills in the address and wires three click handlers, and onStart sizes the window.
 * The copy button and a tap on the address both go to one clipboard helper, while the close icon
 * dismisses.
 */
package com.jz.yunszixi.ui

import android.app.Dialog
import android.content.ClipData
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.Toast
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import com.jz.yunszixi.databinding.YszxDialogContactBinding

class YszxContactDialog : DialogFragment() {
    //联系我们的弹窗
    private lateinit var binding: YszxDialogContactBinding    //联系我们

    companion object{
        /**
         * commitNowAllowingStateLoss runs the add synchronously and does not throw if the activity
         * has already saved its state.
         */
        fun show(activity: FragmentActivity) {
            val dialog = YszxContactDialog()
            activity.supportFragmentManager.beginTransaction()
                .add(dialog, YszxContactDialog::class.java.simpleName)
                .commitNowAllowingStateLoss()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Assigns the lateinit binding; any use of it before this point throws.
        binding = YszxDialogContactBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
    override fun onStart() {
        super.onStart()
        // The full screen width in pixels makes the dialog span edge to edge, while the height
        // wraps the content.
        val width = resources.displayMetrics.widthPixels
        dialog?.let { dialog ->
            dialog.window?.apply {
                val layoutParams = attributes
                layoutParams.width = width
                layoutParams.gravity = Gravity.CENTER
                layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT
                // Assigns the edited attributes back to the window so the new size and gravity
                // take effect.
                attributes = layoutParams
                setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            }
            // The back key and touches outside the window also close the dialog, besides the close
            // icon.
            dialog.setCancelable(true)
            dialog.setCanceledOnTouchOutside(true)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The shown address and the copied text are separate literals, so change both together.
        binding.tvContact.text = "contact@mail.example"
        binding.tvCopy.setOnClickListener { onCopyClick(it) }
        binding.tvContact.setOnClickListener { onCopyEmailClick(it) }
        binding.closeIcon.setOnClickListener { onCloseClick(it) }
    }


    private fun onCopyClick(view: View) {
        copyEmailToClipboard()
    }

    private fun onCopyEmailClick(view: View) {
        copyEmailToClipboard()
    }

    private fun copyEmailToClipboard() {
        val clipboard = context?.getSystemService(Context.CLIPBOARD_SERVICE) as android.content.ClipboardManager
        val clip = ClipData.newPlainText("qq_number", "contact@mail.example")
        clipboard.setPrimaryClip(clip)
        Toast.makeText(context, "复制成功", Toast.LENGTH_SHORT).show()
    }

    private fun onCloseClick(view: View) {
        // Dismisses without throwing even if the host state is already saved.
        dismissAllowingStateLoss()
    }

}
