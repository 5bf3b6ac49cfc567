/*
 * Shows the logged-in user's profile and lets the user edit the nickname and avatar. On first show
 * it fills the title, avatar and nickname from UserSession and wires the click handlers. A
 * nickname edit goes from an input dialog to the view model; the view model's nickname LiveData
 * then writes the value back into the session, rebinds the views and posts an "updateUserInfo"
 * event. An avatar click checks camera and storage permissions, opens a single-image gallery
 * picker and stores the picked local path in the session. After one permission request,
 * permissionRequested switches later denials to a dialog that opens app settings.
 */
package com.jz.yunszixi.ui

import android.Manifest
import android.annotation.SuppressLint
import android.content.pm.PackageManager
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import android.widget.Toast
import androidx.fragment.app.viewModels
import com.alibaba.android.arouter.facade.annotation.Route
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.jeremyliao.liveeventbus.LiveEventBus
import com.jz.yunszixi.R
import com.jz.yunszixi.cache.MediaConfig
import com.jz.yunszixi.databinding.YszxFragmentMineInfoBinding
import com.jz.yunszixi.network.session.UserSession
import com.jz.yunszixi.network.user.viewmodel.YszxUserViewModel
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.PictureSelector
import com.luck.picture.lib.config.PictureConfig
import com.luck.picture.lib.config.PictureMimeType
import com.luck.picture.lib.dialog.PictureCustomDialog
import com.luck.picture.lib.listener.OnResultCallbackListener
import com.luck.picture.lib.permissions.PermissionChecker
import com.mm.pp.vv.ui.utils.CMBaseFragment

@Route(path = "/module_flavors/mine_info")
class YszxMineInfoFragment : CMBaseFragment() {

    /**
     * Set in onCreateView and read by bindUserInfoViews and setupListeners, so those must run only
     * after the view exists.
     */
    private lateinit var binding: YszxFragmentMineInfoBinding
    /**
     * Shown while the system permission prompt is up and dismissed when the result arrives.
     */
    private var loadingDialog: LoadingDialog? = null
    /**
     * Set after any permission result, granted or not, so checkPermissionAndPickImage shows the
     * tip dialog instead of requesting again.
     */
    private var permissionRequested = false

    /**
     * Path of the last picked image, copied into the session's avatar field.
     */
    private var avatarPath: String = ""

    private val userViewModel by viewModels<YszxUserViewModel>()

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        binding = YszxFragmentMineInfoBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onFirstShow() {
        super.onFirstShow()
        bindUserInfoViews()
        setupListeners()
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Any exception from dismissing is swallowed so the result handling below still runs.
        try {
            loadingDialog?.dismiss()
        } catch (throwable: Throwable) {
        }
        permissionRequested = true
        // Only the first result is checked, which is CAMERA given the order in
        // requestStoragePermissions; grants of [GRANTED, DENIED, DENIED] still open the picker.
        if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            // Images only, single selection, no crop, compression and preview on, matching the
            // picker set up in checkPermissionAndPickImage.
            val mediaPicker = PictureSelector.create(this)
                .openGallery(PictureMimeType.ofImage())
            mediaPicker.imageEngine(MediaConfig.getImageEngine())
            mediaPicker.selectionMode(PictureConfig.SINGLE)
            mediaPicker.isEnableCrop(false)
            mediaPicker.isCompress(true)
            mediaPicker.isPreviewImage(true)
            mediaPicker.forResult(MediaPickCallback())
        } else {
            Toast.makeText(requireActivity(), "请打开权限", Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * The request code is passed through unchanged; onRequestPermissionsResult does not check it.
     */
    fun requestStoragePermissions(requestCode: Int) {
        loadingDialog = LoadingDialog(requireActivity()).apply {
            show()
        }
        requestPermissions(
            arrayOf(
                Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE
            ), requestCode
        )
    }

    protected fun showTipDialog(content: String) {
        // Skips the dialog when the activity is closing, since a dialog cannot be attached to it
        // then.
        if (requireActivity().isFinishing) {
            return
        }
        val dialog = PictureCustomDialog(context, R.layout.cdp_picture_wind_base_dialog)
        dialog.setCancelable(false)
        dialog.setCanceledOnTouchOutside(false)
        val btnCancel = dialog.findViewById<Button>(R.id.btn_cancel)
        val btnCommit = dialog.findViewById<Button>(R.id.btn_commit)
        val tvContent = dialog.findViewById<TextView>(R.id.tv_content)
        tvContent.text = content
        btnCancel.setOnClickListener {
            if (!requireActivity().isFinishing) {
                dialog.dismiss()
            }
        }
        btnCommit.setOnClickListener {
            if (!requireActivity().isFinishing) {
                dialog.dismiss()
            }
            // Opens the app's settings page even when the activity is finishing and the dialog was
            // not dismissed.
            PermissionChecker.launchAppDetailsSettings(context)
        }
        dialog.show()
    }

    /**
     * Reads the session on each call, so calling it after a session update refreshes the avatar
     * and nickname.
     */
    private fun bindUserInfoViews() {
        binding.titleBar.setTitle("编辑个人资料")
        val avatarRequest = Glide.with(requireActivity())
            .load(UserSession.INSTANCE.userInfo?.avatar)
        // The circle crop and default placeholder apply to both remote and local avatar sources.
        avatarRequest.apply(RequestOptions.circleCropTransform().placeholder(R.drawable.yszx_user_default))
        avatarRequest.into(binding.avatarView)

        binding.nickNameView.text = UserSession.INSTANCE.userInfo?.nick_name
    }

    private fun setupListeners() {
        binding.titleBar.setOnBackClick { router.goBack() }
        binding.nickNameLayout.setOnClickListener {
            YszxInputDialog.show(
                requireActivity(),
                "修改昵称",
                UserSession.INSTANCE.userInfo?.nick_name ?: ""
            ) {
                // Skips the update when the text is unchanged; submitting the current nickname
                // sends nothing.
                if (UserSession.INSTANCE.userInfo?.nick_name != it) {
                    userViewModel.updateUserInfo(it)
                }
            }
        }
        binding.avatarLayout.setOnClickListener {
            checkPermissionAndPickImage()
        }
        // Bound to the fragment's lifecycle; each new nickname value updates the session, the
        // views and other listeners in that order.
        userViewModel.nickname.observe(this) {
            // With no user info in the session, nothing is stored, but the views are still rebound
            // and the event is still posted.
            UserSession.INSTANCE.userInfo?.apply {
                nick_name = it
                UserSession.INSTANCE.setUserInfo(this)
            }
            bindUserInfoViews()
            // The payload is empty; receivers only use it as a signal to reload user info.
            LiveEventBus.get<String>("updateUserInfo").post("")
        }
    }

    private fun checkPermissionAndPickImage() {
        // All three permissions must already be granted to skip the request flow.
        if (PermissionChecker.checkSelfPermission(
                requireActivity(), Manifest.permission.READ_EXTERNAL_STORAGE
            )
            && PermissionChecker.checkSelfPermission(
                requireActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE
            ) && PermissionChecker.checkSelfPermission(
                requireActivity(), Manifest.permission.CAMERA
            )
        ) {
            val mediaPicker = PictureSelector.create(this)
                .openGallery(PictureMimeType.ofImage())
            mediaPicker.imageEngine(MediaConfig.getImageEngine())
            mediaPicker.selectionMode(PictureConfig.SINGLE)
            mediaPicker.isEnableCrop(false)
            mediaPicker.isCompress(true)
            mediaPicker.isPreviewImage(true)
            mediaPicker.forResult(MediaPickCallback())
        } else if (permissionRequested) {
            // Permissions were already requested once, so explain instead of asking again.
            showTipDialog("使用此功能前需要您先授相机、相册、存储权限。")
        } else {
            requestStoragePermissions(200)
        }
    }

    /**
     * Inner so it can write avatarPath and refresh this fragment's views.
     */
    private inner class MediaPickCallback : OnResultCallbackListener<LocalMedia> {
        /**
         * Cancelling the picker leaves the avatar unchanged.
         */
        override fun onCancel() {

        }

        @SuppressLint("LogNotTimber")
        override fun onResult(result: MutableList<LocalMedia>) {
            result.apply {
                // An empty selection changes nothing.
                if (size > 0) {
                    val media = result[0]
                    // Prefers the compressed file, then the real path, then the raw path; with
                    // compressPath null and realPath set, realPath is used.
                    var path = when {
                        media.compressPath != null -> media.compressPath
                        media.realPath != null -> media.realPath
                        else -> media.path
                    }
                    avatarPath = path
                    UserSession.INSTANCE.userInfo?.apply {
                        // Replaces only the avatar field with the local path, so bindUserInfoViews
                        // then loads the picture from that file.
                        UserSession.INSTANCE.setUserInfo(copy(avatar = avatarPath))
                    }
                    bindUserInfoViews()
                    LiveEventBus.get<String>("updateUserInfo").post("")
                }
            }
        }

    }
}
