/*
 * Lists the card placements, plus the attack action, offered when moving a card. Each entry has an
 * id, a stack index, the flags to apply, an icon with its rotation in degrees, and string
 * resources for the menu text and the log entry. ITEMS holds every entry except ACTION_ATTACK.
 */
package com.rentetec.ygodeck.game

import com.rentetec.ygodeck.R

enum class CardPos(
  var id: Int,
  var stackIndex: Int,
  var flags: Int,
  var iconId: Int,
  var iconRot: Int,
  var textId: Int,
  var logId: Int
) {
  /**
   * flags use CardGame's bits, 0x1 landscape and 0x2 face-up, so DEF's 0x3 is both and DEF_DOWN's
   * 0x1 is landscape face-down.
   */
  ATK(0, -1, 0x2, R.drawable.ic_card_front3, 0, R.string.game_move_summon, R.string.game_log_summon),
  DEF(1, -1, 0x3, R.drawable.ic_card_front3, 90, R.string.game_move_summon_def, R.string.game_log_summon),
  DEF_DOWN(2, -1, 0x1, R.drawable.ic_sleeve, 90, R.string.game_move_summon_set, R.string.game_log_set),
  OVERLAY(3, 0, 0x2, android.R.color.transparent, 0, R.string.game_move_overlay, R.string.game_log_overlay),
  ACTIVATE(4, -1, 0x2, R.drawable.ic_card_front3, 0, R.string.game_move_spell_activate, R.string.game_log_activate),
  SET(5, -1, 0, R.drawable.ic_sleeve, 0, R.string.game_move_spell_set, R.string.game_log_set),
  FACEUP(6, -1, 0x2, R.drawable.ic_card_front3, 0, R.string.game_move_faceup, R.string.game_log_move_faceup),
  FACEDOWN(7, -1, 0, R.drawable.ic_sleeve, 0, R.string.game_move_facedown, R.string.game_log_move_facedown),
  DECK_TOP(8, -1, 0, R.drawable.ic_sleeve, 0, R.string.game_move_top, R.string.game_log_move_deck_top),
  DECK_BOT(9, 0, 0, R.drawable.ic_sleeve, 0, R.string.game_move_bottom, R.string.game_log_move_deck_bot),

  ACTION_ATTACK(16, -1, 0, R.drawable.ic_sword_w24, 0, R.string.game_move_attack, R.string.game_log_attack)
  ;

  companion object {
    val ITEMS = arrayOf(ATK, DEF, DEF_DOWN, OVERLAY, ACTIVATE, SET, FACEUP, FACEDOWN, DECK_TOP, DECK_BOT)
  }
}
