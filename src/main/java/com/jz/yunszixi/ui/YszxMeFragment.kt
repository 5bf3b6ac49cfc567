package com.jz.yunszixi.ui

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import com.alibaba.android.arouter.facade.annotation.Route
import com.appsdk.core.ui.kit.config.AgreementUrls
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.jeremyliao.liveeventbus.LiveEventBus
import com.jz.yunszixi.R
import com.jz.yunszixi.databinding.YszxFragmentMineBinding
import com.jz.yunszixi.cache.FocusPlanManager
import com.jz.yunszixi.network.session.UserSession
import com.jz.yunszixi.network.user.viewmodel.YszxUserViewModel
import com.jz.yunszixi.network.yszx.data.StatisticsEntity
import com.jz.yunszixi.network.yszx.vm.StatisticsViewModel
import com.mm.pp.vv.ui.utils.CMBaseFragment
import com.mm.pp.vv.ui.utils.navigate

/**
 * ARouter can build this fragment from the path in this annotation; the login, user-center, about
 * and agreement screens are reached the same way through router.navigate.
 */
@Route(path = "/module_pure/me")
class YszxMeFragment : CMBaseFragment() {
    /**
     * Assigned in onCreateView, so every handler that touches the views relies on running after
     * it, which holds for the listeners and observers set up in onFirstShow.
     */
    private lateinit var binding: YszxFragmentMineBinding
    /**
     * Both view models come from viewModels(), so they are scoped to this fragment and not shared
     * with its activity.
     */
    private val userViewModel: YszxUserViewModel by viewModels()
    private val statisticsViewModel: StatisticsViewModel by viewModels()
    private fun onUserInfoUpdated(event: Any?) {
        // Loads the current user's avatar into the avatar view
        Glide.with(requireActivity()).load(UserSession.INSTANCE.userInfo?.avatar)
            .apply(RequestOptions.circleCropTransform().placeholder(R.drawable.yszx_user_default))
            .into(binding.avatarView)
        // A sign-in posts this too, so the figures are the signed-in user's
        statisticsViewModel.getStatisticsInfo()
    }

    /**
     * The Boolean payload is ignored; any post on the channel refetches the figures.
     */
    private fun onRefreshStatistics(event: Boolean?) {
        statisticsViewModel.getStatisticsInfo()
    }

    fun navigateToLogin() {
        router.navigate("/module_flavors/login")
    }

    /**
     * The block given to YszxLogoutDialog.show runs whenever the dialog invokes it.
     */
    private fun showLogoutDialog(view: View) {
        YszxLogoutDialog.show(requireActivity()) {
            // Same steps as onAccountLogout: drop the plan while the user is still known, then the
            // session, then go to login.
            FocusPlanManager.removePlan()
            UserSession.INSTANCE.clearSession()
            navigateToLogin()
        }
    }

    /**
     * The service and privacy pages open the same route and differ only in the url extra: the
     * first agreement URL here, the second in openPrivacyPage.
     */
    private fun openServicePage(view: View) {
        router.navigate(
            "/module_mine/index/secrets",
            mapOf("url" to AgreementUrls.getFirstUrl())
        )
    }

    private fun onUpdateRole(event: Any?) {
        refreshAvatar()
    }

    /**
     * Reached from every emission of userViewModel.result, whatever its value, so any result from
     * that view model signs the user out.
     */
    private fun onAccountLogout(event: Any?) {
        FocusPlanManager.removePlan()
        UserSession.INSTANCE.clearSession()
        navigateToLogin()
    }

    private fun showContactDialog(view: View) {
        YszxContactDialog.show(requireActivity())
    }

    private fun onBackToClassroom(event: Any?) {
        statisticsViewModel.getStatisticsInfo()
    }

    /**
     * The block puts a fixed plain-text entry on the system clipboard, replacing its current
     * primary clip, then confirms with a toast.
     */
    private fun showCopyEmailDialog(view: View) {
        YszxDeleteAccountDialog.show(requireActivity()) {
            val clipboard =
                requireContext().getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
            val clip = ClipData.newPlainText("qq_number", "contact@mail.example")
            clipboard.setPrimaryClip(clip)
            showToast("复制成功")
        }
    }

    private fun openAboutPage(view: View) {
        router.navigate("/module_mine/index/about")
    }

    private fun openUserCenter(view: View) {
        router.navigate("/module_flavors/user_center")
    }

    private fun openPrivacyPage(view: View) {
        router.navigate(
            "/module_mine/index/secrets",
            mapOf("url" to AgreementUrls.getSecondUrl())
        )
    }

    private fun refreshAvatar() {
        Glide.with(requireActivity()).load(UserSession.INSTANCE.userInfo?.avatar)
            .apply(RequestOptions.circleCropTransform().placeholder(R.drawable.yszx_user_default))
            .into(binding.avatarView)
    }

    /**
     * Each item uses actual_focus_duration and falls back to focus_duration only when it is null.
     * An actual value of 0 counts as 0 even if focus_duration is set.
     */
    private fun updateStatistics(studyRecord: StatisticsEntity) {
        // Total focus time in minutes; any positive duration counts as at least one minute
        var totalMinutes = 0
        // Seconds are floored to minutes per item, not summed first. For items of 30 s, 150 s and
        // 0 s this gives 1 + 2 + 0 = 3 minutes. Null items gives 0min.
        studyRecord.items?.forEach { item ->
            val seconds = item.actual_focus_duration ?: item.focus_duration ?: 0
            if (seconds > 0) {
                totalMinutes += maxOf(seconds / 60, 1)
            }
        }
        val hours = totalMinutes / 60
        val minutes = totalMinutes % 60
        // For example, 125 minutes shows as "2h 5min" and 45 minutes as "45min"; the minutes part
        // is not zero-padded.
        val timeText = if (hours > 0) {
            "${hours}h ${minutes}min"
        } else {
            "${minutes}min"
        }
        binding.focusTimeView.text = timeText
        binding.studyDaysView.text = "${studyRecord.study_days}天"
        binding.focusCountView.text = "${studyRecord.focus_count}次"
    }

    private fun observeStatistics() {
        // The fetch is started before observing; LiveData still hands over the latest value once
        // the observer is active, so a fast reply is not lost.
        statisticsViewModel.getStatisticsInfo()
        statisticsViewModel.statisticsLiveData.observe(this) {
            updateStatistics(it)
        }
    }

    private fun onNoOpClick(view: View) {
        //no-op
    }

    /**
     * Each observe call adds a new observer to this lifecycle, so calling this more than once
     * would run every handler twice per event.
     */
    private fun bindListeners() {
        binding.run {
            avatarView.setOnClickListener { openUserCenter(it) }
            logoutView.setOnClickListener { onNoOpClick(it) }
            contactView.setOnClickListener { showContactDialog(it) }
            privacyView.setOnClickListener { openPrivacyPage(it) }
            secretsView.setOnClickListener { openServicePage(it) }
            aboutView.setOnClickListener { openAboutPage(it) }
            copyEmailView.setOnClickListener { showCopyEmailDialog(it) }
            deleteView.setOnClickListener { showLogoutDialog(it) }
        }
        userViewModel.result.observe(this) {
            onAccountLogout(it)
        }
        // Bus channels are keyed by these strings, so a poster using a different key reaches none
        // of these handlers.
        LiveEventBus.get<Any>("updateRole")
            .observe(this) {
                onUpdateRole(it)
            }
        LiveEventBus.get<Any>("backClassRoom")
            .observe(this) {
                onBackToClassroom(it)
            }
        // This channel is read as Boolean, unlike the untyped channels around it.
        LiveEventBus.get("refreshStatistics", Boolean::class.java)
            .observe(this) {
                onRefreshStatistics(it)
            }
        LiveEventBus.get<Any>("updateUserInfo")
            .observe(this) {
                onUserInfoUpdated(it)
            }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Passing false leaves attaching the root to the fragment machinery instead of adding it
        // to container here.
        binding = YszxFragmentMineBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onFirstShow() {
        super.onFirstShow()
        // All three steps use binding and must follow onCreateView. observeStatistics also issues
        // the first statistics request.
        refreshAvatar()
        bindListeners()
        observeStatistics()
    }
}
