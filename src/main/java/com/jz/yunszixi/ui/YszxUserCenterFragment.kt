/*
 * Shows the profile screen: avatar, nickname and role figure from UserSession and AppDataCache, an
 * editable remark, and the notes list newest first. The setup runs once in onFirstShow in a fixed
 * order: initViews attaches the adapter and loads the remark text, bindUserInfo and refreshNotes
 * fill the views, and bindListeners comes last. Because the remark's TextWatcher is added only
 * after the stored text is set, loading it does not write it back. LiveEventBus events keep the
 * list and user info current while the fragment is alive.
 */
package com.jz.yunszixi.ui

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import com.alibaba.android.arouter.facade.annotation.Route
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.jeremyliao.liveeventbus.LiveEventBus
import com.jz.yunszixi.R
import com.jz.yunszixi.adapter.YszxNoteListAdapter
import com.jz.yunszixi.cache.AppDataCache
import com.jz.yunszixi.cache.MediaCatalog
import com.jz.yunszixi.data.YszxNoteEntity
import com.jz.yunszixi.databinding.YszxFragmentUserCenterBinding
import com.jz.yunszixi.network.session.UserSession
import com.mm.pp.vv.ui.utils.CMBaseFragment

/**
 * 个人中心：头像、昵称和角色形象，个性签名，以及自习笔记列表
 */
@Route(path = "/module_flavors/user_center")
class YszxUserCenterFragment : CMBaseFragment() {
    /**
     * Set in onCreateView and used only from the onFirstShow steps and the callbacks they
     * register.
     */
    private lateinit var binding: YszxFragmentUserCenterBinding
    private val noteAdapter = YszxNoteListAdapter()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = YszxFragmentUserCenterBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onFirstShow() {
        super.onFirstShow()
        initViews()
        bindUserInfo()
        refreshNotes()
        bindListeners()
    }

    private fun initViews() {
        binding.toolbar.setTitle("个人中心")
        binding.toolbar.setOnBackClick { router.back() }
        binding.remarkEdit.setText(AppDataCache.remark)
        binding.recyclerView.layoutManager = LinearLayoutManager(requireContext())
        binding.recyclerView.adapter = noteAdapter
    }

    private fun bindUserInfo() {
        val userInfo = UserSession.INSTANCE.userInfo
        // The circle crop and placeholder apply to the avatar only; the role figure below loads as
        // is.
        Glide.with(requireActivity()).load(userInfo?.avatar)
            .apply(RequestOptions.circleCropTransform().placeholder(R.drawable.yszx_user_default))
            .into(binding.avatarImage)
        binding.nameText.text = userInfo?.nick_name
        // The stored role is the index of the figure in MediaCatalog's avatar list.
        Glide.with(requireActivity()).load(MediaCatalog.INSTANCE.avatarUrls[AppDataCache.role])
            .into(binding.roleIcon)
    }

    private fun refreshNotes() {
        // Newest first: notes are stored in the order they were written.
        noteAdapter.setList(AppDataCache.getNotes()?.reversed())
    }

    private fun bindListeners() {
        binding.avatarImage.setOnClickListener { router.navigate("/module_flavors/mine_info") }
        binding.nameText.setOnClickListener { router.navigate("/module_flavors/mine_info") }
        binding.roleIcon.setOnClickListener {
            router.navigate("/module_flavors/select_role", mapOf("canBack" to true))
        }
        // The remark is stored as it is typed.
        binding.remarkEdit.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                AppDataCache.remark = s?.toString() ?: ""
            }
        })
        // A child tap on a note opens the edit or delete choice for that note.
        noteAdapter.setOnItemChildClickListener { _, _, position ->
            showEditDialog(noteAdapter.getItem(position))
        }
        // Observing with this fragment ties each subscription to its lifecycle; the events'
        // payloads are ignored and only trigger a reload.
        LiveEventBus.get<Any>("updateNoteList").observe(this) { refreshNotes() }
        LiveEventBus.get<Any>("updateUserInfo").observe(this) { bindUserInfo() }
        LiveEventBus.get<Any>("updateRole").observe(this) { bindUserInfo() }
    }

    // 0 编辑：打开笔记编辑页；1 删除
    private fun showEditDialog(note: YszxNoteEntity) {
        YszxBottomEditDialog.show(requireActivity()) {
            if (it == 0) {
                // The note itself is handed to the edit page under "entity".
                router.navigate("/module_flavors/add_note", mapOf("entity" to note))
            } else {
                AppDataCache.removeNote(note)
            }
        }
    }
}
