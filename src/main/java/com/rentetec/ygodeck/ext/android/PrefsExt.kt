/*
 * Typed get/set pairs over Android SharedPreferences, each bound to one fixed key and supplying a
 * default on read, with some pairs also exposed as Kotlin extension properties. Every write opens
 * an editor, puts one value (or removes two keys) and calls apply(), which updates the in-memory
 * values at once and writes to disk in the background. Nullable ints are stored with sentinel
 * values, and lists are stored as one semicolon-joined string that list() splits back. Filter
 * state lives in a separate preference file per type, obtained from filterPrefs.
 */
package com.rentetec.ygodeck.ext.android

import android.content.Context
import android.content.SharedPreferences
import com.rentetec.ygodeck.view.epoxy.FilterValue

//----------------------------------------------------------
// preference extensions
//----------------------------------------------------------
fun Context.filterPrefs(type: Int): SharedPreferences {
    // Each type gets its own private preference file, so type 2 opens "filter3.2" and its
    // "advan"/"andor" keys never mix with those of type 3.
    return getSharedPreferences("filter3.${type}", Context.MODE_PRIVATE)
}

/**
 * The elvis covers a null coming back from getString, so callers always receive a non-null string,
 * falling back to def.
 */
fun SharedPreferences.string(key: String, def: String = ""): String {
    return this.getString(key, def) ?: def
}

fun <R>SharedPreferences.list(key: String, transform: (String) -> R): List<R> {
    // Empty segments are dropped, so a missing key yields an empty list and "3;;5" with toInt
    // yields [3, 5]. An item whose text contains ';' would come back split into several items.
    return this.string(key).split(";").filter { it.isNotEmpty() }.map(transform)
}

fun SharedPreferences.getAppVerChecked(): Long {
    return this.getLong("app/verChecked", 0)!!
}

fun SharedPreferences.setAppVerChecked(value: Long) {
    edit().putLong("app/verChecked", value).apply()
}
/**
 * The JvmName annotations give the property accessors distinct JVM names, since a plain getter and
 * setter would get the same signatures as getAppVerChecked and setAppVerChecked.
 */
@get:JvmName("appVerCheckedProp") @set:JvmName("appVerCheckedProp") var SharedPreferences.appVerChecked: Long get() = getAppVerChecked(); set(value) = setAppVerChecked(value)

fun SharedPreferences.getLang(): String {
    return this.string("pref_lang", "en")
}

fun SharedPreferences.setLang(value: String) {
    edit().putString("pref_lang", value).apply()
}

fun SharedPreferences.getDbDownloaded(): String {
    return this.string("db/downloaded")
}

fun SharedPreferences.setDbDownloaded(value: String) {
    with(this.edit()) {
        putString("db/downloaded", value)
        apply()
    }
}

fun SharedPreferences.getSkipSignIn(): Boolean {
    return this.getBoolean("skip_signin", false)!!
}

fun SharedPreferences.setSkipSignIn(value: Boolean) {
    edit().putBoolean("skip_signin", value).apply()
}

fun SharedPreferences.getAppodealAccountId(): Boolean {
    return this.getBoolean("appodeal/accountId", false)!!
}

fun SharedPreferences.setAppodealAccountId(value: Boolean) {
    edit().putBoolean("appodeal/accountId", value).apply()
}

fun SharedPreferences.getHasData2Sync(): Boolean {
    return this.getBoolean("sync/hasData", true)!!
}

fun SharedPreferences.setHasData2Sync(value: Boolean) {
    edit().putBoolean("sync/hasData", value).apply()
}
@get:JvmName("hasData2SyncProp") @set:JvmName("hasData2SyncProp") var SharedPreferences.hasData2Sync: Boolean get() = getHasData2Sync(); set(value) = setHasData2Sync(value)

fun SharedPreferences.getLastSync(): String {
    return this.string("sync/last")
}

fun SharedPreferences.setLastSync(value: String) {
    edit().putString("sync/last", value).apply()
}
@get:JvmName("lastSyncProp") @set:JvmName("lastSyncProp") var SharedPreferences.lastSync: String get() = getLastSync(); set(value) = setLastSync(value)

fun SharedPreferences.getFcmRegTokenSent(): Boolean {
    return this.getBoolean("fcm/tokenSent", false)!!
}

fun SharedPreferences.setFcmRegTokenSent(value: Boolean) {
    edit().putBoolean("fcm/tokenSent", value).apply()
}

/**
 * Unlike most getters here, this has no default, so null means no token has been stored.
 */
fun SharedPreferences.getFcmRegToken(): String? {
    return this.getString("fcm/regToken", null)
}

/**
 * On Android, putString with a null value removes the key, so passing null clears the stored
 * token.
 */
fun SharedPreferences.setFcmRegToken(value: String?) {
    edit().putString("fcm/regToken", value).apply()
}

/**
 * The value is kept as a string and parsed on each read, so a stored non-numeric string makes
 * toInt throw NumberFormatException.
 */
fun SharedPreferences.getImageQuality(): Int
    = this.string("pref_image_quality", "0").toInt()

fun SharedPreferences.setImageQuality(value: Int)
    = edit().putString("pref_image_quality", value.toString()).apply()

fun SharedPreferences.getUnlock(): Boolean {
    return this.getBoolean("unlock", false)!!
}

fun SharedPreferences.setUnlock(value: Boolean) {
    edit().putBoolean("unlock", value).apply()
}
@get:JvmName("unlockProp") val SharedPreferences.unlock: Boolean get() = getUnlock()

fun SharedPreferences.getPremium(): Int {
    return this.getInt("premium", 0)!!
}

fun SharedPreferences.setPremium(value: Int) {
    edit().putInt("premium", value).apply()
}

fun SharedPreferences.getCardListType(): Int {
    return this.getInt("card_list_type", 0)!!
}

fun SharedPreferences.setCardListType(value: Int) {
    edit().putInt("card_list_type", value).apply()
}
@get:JvmName("cardListTypeProp") @set:JvmName("cardListTypeProp") var SharedPreferences.cardListType: Int get() = getCardListType(); set(value) = setCardListType(value)

fun SharedPreferences.getShowcase(): Set<String> {
    // A new empty HashSet is returned when the key is absent, so callers never receive null.
    return this.getStringSet("showcase", null) ?: HashSet<String>()
}

fun SharedPreferences.setShowcase(value: Set<String>) {
    edit().putStringSet("showcase", value).apply()
}

fun SharedPreferences.getGameShowcase(): Int? {
    // -1 marks "unset", and any negative stored value also reads as null.
    val value = this.getInt("game/guide", -1)
    return if (value < 0) null else value
}

/**
 * Null is written as -1, so setGameShowcase(null) followed by getGameShowcase() returns null.
 */
fun SharedPreferences.setGameShowcase(value: Int?) {
    edit().putInt("game/guide", value ?: -1).apply()
}
@get:JvmName("gameShowcaseProp") @set:JvmName("gameShowcaseProp") var SharedPreferences.gameShowcase: Int? get() = getGameShowcase(); set(value) = setGameShowcase(value)

fun SharedPreferences.getAdLast(): Long {
    return this.getLong("ads/last", 0)!!
}

fun SharedPreferences.setAdLast(value: Long) {
    edit().putLong("ads/last", value).apply()
}

fun SharedPreferences.getConsentShow(): Boolean
    = this.getBoolean("ads/appodeal_consent", false)!!

fun SharedPreferences.setConsentShow(value: Boolean)
    = edit().putBoolean("ads/appodeal_consent", value).apply()
@get:JvmName("consentShowProp") val SharedPreferences.consentShow: Boolean get() = getConsentShow()

fun SharedPreferences.getAdIntersCount(): Int
    = this.getInt("ads/inters_count", 0)!!

fun SharedPreferences.setAdIntersCount(value: Int)
    = edit().putInt("ads/inters_count", value).apply()

/**
 * Zero marks "no default collection": setDefColl(null) stores 0 and reads back as null, so only
 * positive ids survive a round trip.
 */
fun SharedPreferences.getDefColl(): Int? {
    val collection = this.getInt("app/defColl", 0)
    return if (collection > 0) collection else null
}

fun SharedPreferences.setDefColl(value: Int?) {
    edit().putInt("app/defColl", value ?: 0).apply()
}

fun SharedPreferences.getCardTrans(): Boolean {
    return this.getBoolean("pref_transparency", true)!!
}

fun SharedPreferences.setCardTrans(value: Boolean) {
    edit().putBoolean("pref_transparency", value).apply()
}
@get:JvmName("cardTransProp") val SharedPreferences.cardTrans: Boolean get() = getCardTrans()

fun SharedPreferences.getSignInConsent(): Boolean {
    return this.getBoolean("signin_consent", true)!!
}

fun SharedPreferences.setSignInConsent(value: Boolean) {
    with(this.edit()) {
        putBoolean("signin_consent", value)
        apply()
    }
}

/**
 * A stored 0 cannot be told apart from the default here. isSortBy checks whether the key exists at
 * all.
 */
fun SharedPreferences.getSortBy(): Int {
    return this.getInt("sort/by", 0)
}

fun SharedPreferences.setSortBy(value: Int) {
    edit().putInt("sort/by", value).apply()
}
@get:JvmName("sortByProp") @set:JvmName("sortByProp") var SharedPreferences.sortBy: Int get() = getSortBy(); set(value) = setSortBy(value)

fun SharedPreferences.isSortBy(): Boolean {
    return this.contains("sort/by")
}

fun SharedPreferences.getSortMode(): Int {
    return this.getInt("sort/mode", 0)!!
}

fun SharedPreferences.setSortMode(value: Int) {
    edit().putInt("sort/mode", value).apply()
}
@get:JvmName("sortModeProp") @set:JvmName("sortModeProp") var SharedPreferences.sortMode: Int get() = getSortMode(); set(value) = setSortMode(value)

fun SharedPreferences.isFiltered(): Boolean {
    // The value is true only when "advan" holds non-whitespace text, which is the same key
    // getFilterValues reads.
    return !this.string("advan").isNullOrBlank()
}

fun SharedPreferences.getFilterValues(): List<FilterValue> {
    return this.list("advan") { FilterValue.parse(it) }
}

/**
 * Each FilterValue is written with its toString. Reading the list back depends on
 * FilterValue.parse accepting that text, and on the text not containing ';'.
 */
fun SharedPreferences.setFilterValues(value: List<FilterValue>) {
    edit()
        .putString("advan", value.joinToString(";"))
        .apply()
}
@get:JvmName("filterValuesProp") @set:JvmName("filterValuesProp") var SharedPreferences.filterValues: List<FilterValue> get() = getFilterValues(); set(value) = setFilterValues(value)

/**
 * Each segment must be an integer, otherwise toInt throws while the list is being read.
 */
fun SharedPreferences.getFilterAndors(): List<Int> {
    return this.list("andor") { it.toInt() }
}

/**
 * The and/or values are kept under a key separate from the filter values. clearFilter removes both
 * keys together.
 */
fun SharedPreferences.setFilterAndors(value: List<Int>) {
    edit()
        .putString("andor", value.joinToString(";"))
        .apply()
}
@get:JvmName("filterAndorsProp") @set:JvmName("filterAndorsProp") var SharedPreferences.filterAndors: List<Int> get() = getFilterAndors(); set(value) = setFilterAndors(value)

/**
 * Both keys are removed in one edit, so they are cleared together. Afterwards isFiltered returns
 * false and both list getters return empty lists.
 */
fun SharedPreferences.clearFilter() {
    edit().remove("advan").remove("andor").apply()
}
