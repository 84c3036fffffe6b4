/*
 * Shows the settings screen from an XML preference resource and reacts to it.
 * onPreferenceTreeClick routes taps on known keys to helpers that open web pages, re-run ad
 * consent, or start an image download through SettingVm. The download item is kept in imgPref, and
 * two LiveData streams from the view model rewrite its summary with either a status message or a
 * progress line. A SharedPreferences listener is registered in onResume and removed in onPause, so
 * language and image-quality changes are handled only while the screen is visible.
 */
package com.rentetec.ygodeck.view

import android.content.SharedPreferences
import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.preference.Preference
import androidx.preference.PreferenceFragmentCompat
import androidx.work.WorkInfo
import com.rentetec.ygodeck.R
import com.rentetec.ygodeck.arch.SettingVm
import com.rentetec.ygodeck.ext.android.consentShow
import com.rentetec.ygodeck.ext.android.unlock
import com.rentetec.ygodeck.ext.android.viewUri
import com.rentetec.ygodeck.model.toProgress
import com.rentetec.ygodeck.service.AdService
import com.rentetec.ygodeck.util.Util
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * 設定フラグメント
 */
class SettingFragment : PreferenceFragmentCompat() {
    // 共有設定
    val prefs: SharedPreferences by inject()
    // 広告管理
    val ads: AdService by inject()
    // ViewModel
    val vmSetting: SettingVm by viewModel()
    // 登録と解除で同じインスタンスを使うため保持する
    private val prefListener = SharedPreferences.OnSharedPreferenceChangeListener { sharedPrefs, key ->
        onPrefChanged(sharedPrefs, key)
    }
    /**
     * 初期化
     */
    override fun onCreatePreferences(savedInstanceState: Bundle?, rootKey: String?) {
        // 設定表示
        setPreferencesFromResource(R.xml.setting, rootKey)
        // 画面のタイトルを変更
        activity?.setTitle(R.string.drawer_item_setting)
    }

    /**
     * 画面生成完了
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // ダウンロード項目を保持
        imgPref = findPreference("pref_download")

        // The consent item is removed through its parent group, and the safe call skips this when
        // the key is not found.
        if (prefs.unlock || !prefs.consentShow) {
            // 有料ユーザ、または同意確認が不要なら同意項目を消す
            findPreference<Preference>("pref_consent")?.run { parent?.removePreference(this) }
        }

        // 状態を観察
        vmSetting.cardState.observe(viewLifecycleOwner, ::onImageState)
        // imgPref is assigned above because both observers write its summary, and tying them to
        // viewLifecycleOwner stops updates once the view is destroyed.
        vmSetting.cardInfo.observe(viewLifecycleOwner, ::onImageProgress)
    }

    /**
     * 設定変更
     */
    override fun onPreferenceTreeClick(pref: Preference): Boolean {
        when(pref.key) {
            "pref_privacy" -> { privacyClick(); return true }
            "pref_tos" -> { tosClick(); return true }
            "pref_consent" -> { consentClick(); return true }
            "pref_download" -> { imagePrefClick(); return true }
        }
        // Keys not matched above fall through to the base class, which decides the return value.
        return super.onPreferenceTreeClick(pref)
    }

    /**
     * イメージの状態変更
     */
    private fun onImageState(state: Int) {
        // Every branch except the download state writes imgPref's summary, and the null-safe calls
        // skip that when no download item was found.
        when(state) {
            SettingVm.STATE_FAILED -> imgPref?.setSummary(R.string.download_get_status_failed)
            SettingVm.STATE_CANCELED -> imgPref?.setSummary(R.string.download_canceled)
            // -3 では表示を変えない
            SettingVm.STATE_DOWNLOAD -> {}
            SettingVm.STATE_LATEST -> imgPref?.setSummary(R.string.download_latest)
            // Any value not named above is passed as the format argument of the update message.
            SettingVm.STATE_DEFAULT -> imgPref?.setSummary(R.string.download_get_status)
            else -> imgPref?.summary = getString(R.string.download_has_update, state)
        }
    }

    /**
     * イメージの進捗変更（進捗があるときのみ表示/更新）
     */
    private fun onImageProgress(info: WorkInfo?) {
        // 進行中でないと処理しない
        if (info == null || (info.state != WorkInfo.State.ENQUEUED && info.state != WorkInfo.State.RUNNING)) return
        // 進捗状態を取得し表示に変更
        val value = info.progress.toProgress()
        // The Double division is truncated: finished 30 of total 120 gives 25, and 1 of 3 gives
        // 33, while a total of 0 yields 0 instead of dividing by zero.
        val percent = if (value.total > 0) (value.finished * 100.0 / value.total).toInt() else 0
        // Builds a line like the running text followed by " [ 25% - 30/120 ]".
        imgPref?.summary = getText(R.string.download_running).toString() + " [ " + percent + "% - " + value.finished + "/" + value.total + " ]"
    }

    /**
     * 画面表示時
     */
    override fun onResume() {
        super.onResume()
        // 項目の変化をチェックするリスナーを登録
        preferenceScreen.sharedPreferences?.registerOnSharedPreferenceChangeListener(prefListener)
    }

    /**
     * 画面非表示
     */
    override fun onPause() {
        // リスナーを解除
        preferenceScreen.sharedPreferences?.unregisterOnSharedPreferenceChangeListener(prefListener)
        // Unregistering before super mirrors registration after super in onResume, so no change
        // callback arrives while paused.
        super.onPause()
    }
    /**
     * 設定項目の変更時の処理
     */
    private fun onPrefChanged(prefs: SharedPreferences, key: String?) {
        if (key == "pref_lang") {
            // 言語変更で再起動要請
            Toast.makeText(context, R.string.alert_lang_changed, Toast.LENGTH_LONG).show()
        }
        // requireContext throws when detached, but this listener is only registered between
        // onResume and onPause.
        if (key == "pref_image_quality") {
            // 画像設定を再初期化
            Util.init(requireContext())
        }
    }
    private fun imagePrefClick() {
        // 有料ユーザのみが対象とし通知する
        if (prefs.unlock) {
            // Only unlocked users reach the view model, and everyone else gets a short toast
            // instead.
            vmSetting.onCardClick()
        } else {
            Toast.makeText(context, R.string.error_must_premium, Toast.LENGTH_SHORT).show()
        }
    }
    private fun consentClick() {
        // Reachable only from the consent item, which exists only when the user is not unlocked
        // and consentShow is set.
        ads.checkConsent(true)
    }
    private fun privacyClick() {
        // Nothing opens when the fragment has no context, because of the safe call.
        context?.viewUri("https://cardapp.example/privacy_policy.html")
    }
    private fun tosClick() {
        context?.viewUri("https://cardapp.example/terms_and_conditions.html")
    }
    // ダウンロード項目
    var imgPref: Preference? = null
}
