/*
 * Runs the interactive card game board: it shows both players' zones, hands and a draggable
 * card-list panel, and turns taps, double taps, long presses and drags into actions on the play
 * view model. Game state is read from the parent game view model's game data, and every change is
 * requested through the play view model. LiveData observers then repaint the board, adapters,
 * selection and toolbar. Board views are identified by their string tags, which serve as keys into
 * the game data, as drag sources and drop targets, and as the views that action animations flash.
 * Drags carry an Intent in ClipData whose type extra decides between moving cards and placing a
 * token.
 */
package com.rentetec.ygodeck.game

import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.content.ClipData
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.os.Bundle
import android.view.DragEvent
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import android.widget.Toast
import androidx.activity.addCallback
import androidx.annotation.ArrayRes
import androidx.appcompat.app.AlertDialog
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.view.children
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.rentetec.ygodeck.R
import com.rentetec.ygodeck.databinding.FragmentGameBinding
import com.rentetec.ygodeck.databinding.GameCardBinding
import com.rentetec.ygodeck.ext.android.dialogItems
import com.rentetec.ygodeck.ext.android.drag
import com.rentetec.ygodeck.ext.android.gameShowcase
import com.rentetec.ygodeck.ext.android.getArrayRes
import com.rentetec.ygodeck.ext.android.immersiveDialog
import com.rentetec.ygodeck.ext.android.setSingleOrDoubleClick
import com.rentetec.ygodeck.ext.android.square
import com.rentetec.ygodeck.ext.koin.parentViewModel
import com.rentetec.ygodeck.util.RandomString
import com.rentetec.ygodeck.view.base.BaseBindingFragment
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

class PlayFragment : BaseBindingFragment<FragmentGameBinding>(FragmentGameBinding::inflate) {
    // Data
    internal val vmGame : GameVm by parentViewModel()
    /**
     * Scoped to this fragment, while vmGame is shared with the parent. vmPlay.init must receive
     * vmGame before start is called.
     */
    internal val vmPlay : PlayVm by viewModel()
    private val prefs : SharedPreferences by inject()

    // UI
    lateinit var adapter    : CardGameAdapter
    /**
     * Hand lists for player 0 and player 1, bound to tags "0H" and "1H". adapter is the floating
     * card-list panel, whose tag changes with each zone it shows.
     */
    lateinit var p1Adapter  : CardGameAdapter
    lateinit var p2Adapter  : CardGameAdapter

    override fun onAttach(context: Context) {
        super.onAttach(context)

        // Back presses do not leave the screen. They open the exit menu, and only its end item
        // closes the game.
        requireActivity().onBackPressedDispatcher.addCallback(this) {
            showMenuEnd(R.array.game_out)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // With no game data, the state is switched to FINISH and none of the board setup runs, so
        // the adapters stay unassigned.
        if(vmGame._gameData == null) {
            vmGame.changeState(GameVm.State.FINISH)
            return
        }

        vmPlay.init(vmGame)
        vmPlay.start()

        initBoard()
        initCardList()
        initButtonAction()

        // Observers are registered before the adapters are assigned. updateUI reads all three
        // adapters, so they must be set before any observer callback runs.
        initVm()
        p1Adapter = fbind.board.gameP1Cardlist.initListAdapter(tag = "0H")
        p2Adapter = fbind.board.gameP2Cardlist.initListAdapter(tag = "1H")
        adapter = fbind.cardlist.cards.initListAdapter()

        if(prefs.gameShowcase == null) {
            showGuide()
        }
    }

    /**
     * An empty tag gives the panel an empty list. Any other tag loads that zone's cards from the
     * game data.
     */
    private fun RecyclerView.initListAdapter(tag: String = "") : CardGameAdapter {
        val list = if(tag.isEmpty()) ArrayList<CardGame>() else vmGame.gameData.getCards(tag)
        return CardGameAdapter().apply {
            setList(tag, list)
            layoutManager = LinearLayoutManager(this@PlayFragment.context, RecyclerView.HORIZONTAL, false)
            setHasFixedSize(true)
            adapter = this
        }
    }

    private fun initBoard() {
        if(vmGame.gameData.isSpeedBoard()) {
            // On a speed board, the zone views tagged 1 and 5 in the S and M rows of both players
            // are marked blocked.
            arrayOf("0S1", "0S5", "0M1", "0M5", "1S1", "1S5", "1M1", "1M5").forEach {
                fbind.board.root.findViewWithTag<FieldCardView>(it).block = true
            }
        }

        fbind.board.root.square(0.55)
        fbind.board.root
            .children
            .filter(TaggedViewFilter)
            .forEach {
                // Each tagged board child gets the same drag, long-press and single/double-tap
                // handlers. The tag's type character then decides what each gesture does.
                it.setOnDragListener(this::onBoardDrag)
                it.setOnLongClickListener(this::onBoardLongPress)
                it.setSingleOrDoubleClick(lcScope, this::onBoardTap, null, this::onBoardDoubleTap)
            }
        fbind.board.phase.setOnClickListener(this::onPhaseTap)
    }

    private fun initCardList() {
        fbind.cardlist.close.setOnClickListener {
            vmPlay.cardsDialog.value = null
        }
        fbind.cardlist.select.setOnClickListener {
            vmPlay.selectCards(adapter.tag, true)
        }

        // Bloquea eventos en el fondo
        fbind.cardlist.root.setOnDragListener { v, event -> true }
        // Mover la lista de cartas verticalmente
        fbind.cardlist.move.setOnTouchListener { v, event ->
            val layout = fbind.cardlist.root
            // The panel is moved by changing its top margin, not by translating the view.
            val params = (layout.layoutParams as ConstraintLayout.LayoutParams)
            when(event.action) {
                MotionEvent.ACTION_DOWN -> {
                    // Stores the offset between the finger and the current margin in the handle's
                    // tag. For example, margin 100 with rawY 400 stores 300.
                    v.tag = event.rawY - params.topMargin
                }
                MotionEvent.ACTION_MOVE -> {
                    // Following the example, moving the finger to rawY 450 sets the margin to 150,
                    // so the panel tracks the finger without jumping.
                    params.topMargin = (event.rawY - v.tag as Float).toInt()
                    layout.layoutParams = params
                    layout.invalidate()
                }
                MotionEvent.ACTION_UP -> {
                    // Reports the finished touch as a click, because this listener consumes every
                    // event.
                    v.performClick()
                }
            }
            true
        }
    }

    private fun initButtonAction() {
        fbind.toolbar.actionSelection.setOnClickListener {
            vmPlay.changeSelectMode()
        }
        fbind.toolbar.actionCounter.setOnClickListener {
            vmPlay.changeTouchMode(3)
        }
        fbind.toolbar.actionSwap.setOnClickListener {
            swapPlayer()
        }
        fbind.toolbar.actionDice.setOnClickListener {
            showMenuDiceCoin()
        }
        fbind.toolbar.actionCalc.setOnClickListener {
            showCalc(it)
        }
        fbind.toolbar.actionToken.setOnTouchListener { v, event ->
            dragToken(v)
        }

        // Swapping the local player is hidden in multiplayer games.
        fbind.toolbar.actionSwap.isGone = vmGame.isMulti
        fbind.toolbar.actionHelp.setOnClickListener {
            showGuide()
        }
    }

    private fun initVm() {
        vmPlay.updater.observe(lo) {
            updateUI()
        }
        vmPlay.player.observe(lo) {
            setBoardRotation()
        }
        vmPlay.selectCards.observe(lo) { updateSelection(it) }
        vmPlay.touchMode.observe(lo) { onTouchMode(it) }
        vmPlay.handRefresh.observe(lo) { onHandRefresh(it) }
        vmPlay.actions.observe(lo) { onActions(it) }
        vmPlay.selectAction.observe(lo) { showAction(it) }
        vmPlay.cardsDialog.observe(lo) { onCardsDialog(it) }
    }

    /**
     * Rotates the board and the phase label for the viewing player, then asks for a UI refresh.
     */
    private fun setBoardRotation() {
        setViewRotation(fbind.board.root, vmPlay.player.value!!)
        setViewRotation(fbind.board.phase, vmPlay.player.value!!)
        vmPlay.notifyUI()
    }

    private fun setViewRotation(v: View, p: Int) {
        // Player 0 gives 0 degrees and player 1 gives 180, which turns the board upside down.
        v.rotation = (p * 180f)
    }

    internal fun onBoardTap(v: View) {
        val tag = v.tag.toString()
        val cg = vmGame.gameData.getCard(tag)

        when(tag.type) {
            'A' -> {
                showCalc(v)
            }
            'B', 'E', 'G', 'Z' -> {
                showList(tag)
                vmPlay.showCard(cg)
            }
            'D' -> {
                vmPlay.showCard(cg)
            }
            'S', 'M', 'X' -> {
                // On an empty field zone, the card panel is hidden. Otherwise the tap first goes
                // to counter mode, and only when that does not claim it are the zone's cards
                // listed and selected.
                vmPlay.showCard(cg)
                if(cg == null) {
                    fbind.cardlist.root.visibility = View.GONE
                } else {
                    if(!handleTouchMode(cg, true)) {
                        showList(tag)
                        vmPlay.selectCards(tag, false)
                    }
                }
            }
        }
    }

    internal fun onBoardDoubleTap(v: View) {
        val tag = v.tag.toString()
        val cg = vmGame.gameData.getCard(tag) ?: return
        // Only X zones depend on ownership. Every other zone type counts as the player's own.
        val isMine = vmPlay.isOwner(tag) || !tag.isType("X")

        when(tag.type) {
            'D' -> {
                showMenu(cg, R.array.game_board_menu_deck)
            }
            'H', 'Z' -> {
                showMenu(cg, R.array.game_board_menu_util)
            }
            'M', 'S', 'X' -> {
                showMenu(cg, if(isMine) R.array.game_board_menu_monster else R.array.game_board_menu_monster_opponent)
            }
        }
    }

    private fun onPhaseTap(v: View) {
        // The phase menu opens on the player's own turn, or on anyone's turn during the end phase.
        if(vmPlay.isMyTurn() || vmGame.gameData.isEndPhase()) {
            showMenuPhase()
        } else {
            Toast.makeText(context, R.string.game_board_phase_cant, Toast.LENGTH_SHORT).show()
        }
    }

    private fun onBoardLongPress(v: View): Boolean {
        val tag = v.tag.toString()
        val cg = vmGame.gameData.getCard(tag)

        when(tag.type) {
            'S', 'M', 'X' -> {
                vmPlay.showCard(cg)
                // Clears the panel tag before dragging from a field zone.
                showList("")
                dragCard(v, cg)
            }
            'B', 'D', 'G', 'K', 'Z' -> {
                dragCard(v, cg)
            }
            else -> return false
        }

        return true
    }

    private fun onBoardDrag(v: View, e: DragEvent): Boolean {
        when(e.action) {
            // Returning true on DRAG_STARTED makes this zone receive the later drag events.
            // Selection highlights the zone only while a drag hovers over it.
            DragEvent.ACTION_DRAG_STARTED -> {
                return true
            }
            DragEvent.ACTION_DRAG_ENTERED -> {
                v.isSelected = true
            }
            DragEvent.ACTION_DRAG_EXITED, DragEvent.ACTION_DRAG_ENDED -> {
                v.isSelected = false
            }
            DragEvent.ACTION_DROP -> {
                onBoardDrop(v, e)
            }
        }
        return true
    }

    private fun onBoardDrop(v: View, e: DragEvent) {
        val intent = e.clipData.getItemAt(0).intent
        // Drags without a type extra are treated as moves.
        when(intent.getIntExtra("type", DRAG_MOVE)) {
            DRAG_MOVE -> onBoardDropMove(v, e)
            DRAG_TOKEN -> onBoardDropToken(v)
        }
    }

    private fun onBoardDropMove(v: View, e: DragEvent) {
        val intent = e.clipData.getItemAt(0).intent
        val src = intent.getStringExtra("src") ?: ""
        val cards = intent.getStringExtra("value") ?: ""
        val tag = v.tag.toString()

        // Nothing happens when the comma-joined card value begins with the drop zone's own tag.
        if(cards.startsWith(tag)) return

        when(tag.type) {
            'A' -> {
                vmPlay.doAction(Action.TYPE_ATTACK_LP, cards)
            }
            'G' -> {
                vmPlay.doAction(Action.TYPE_MOVE, cards, tag, CardPos.FACEUP.id)
            }
            'H' -> {
                // A hand drop whose source is the current player's deck tag is a draw. Any other
                // hand drop moves the cards face down.
                if(src == "" + vmPlay.player.value + "D") {
                    vmPlay.doAction(Action.TYPE_DRAW, cards, tag)
                } else {
                    vmPlay.doAction(Action.TYPE_MOVE, cards, tag, CardPos.FACEDOWN.id)
                }
            }
            else -> {
                // An attack option is offered only when getAttackDest finds a destination card.
                // The attack then targets that card's tuf.
                val cgTo = vmPlay.getAttackDest(cards, tag)
                CardPosDialog(tag, showAttack = cgTo != null).show(activity) { pos ->
                    if(pos == CardPos.ACTION_ATTACK) {
                        vmPlay.doAction(Action.TYPE_ATTACK, cards, cgTo!!.tuf)
                    } else {
                        vmPlay.doAction(Action.TYPE_MOVE, cards, tag, pos.id)
                    }
                }
            }
        }
    }

    private fun onBoardDropToken(v: View) {
        val tag = v.tag.toString()
        // Tokens can be dropped only on M-type zones, and each gets a fresh RandomString id.
        if(tag.isType("M")) {
            CardPosDialog(tag).show(activity) { pos ->
                vmPlay.doAction(Action.TYPE_TOKEN, tag, RandomString.get(), pos.flags)
            }
        }
    }

    /**
     * Returns true whenever counter mode (3) applies to a field card, even a face-down one.
     * Face-down cards are claimed but left unchanged.
     */
    private fun handleTouchMode(cg: CardGame, onField: Boolean): Boolean {
        var confirm = false
        if(onField && vmPlay.isTouchMode(3)) {
            if(cg.isFaceup()) {
                val counter = cg.getCounter(vmPlay.player.value!!)
                val diff = vmPlay.getTouchModeCounter()

                // No counter action is sent when the step is not positive and the card holds no
                // counter for the current player.
                if(diff > 0 || counter > 0) {
                    vmPlay.doAction(Action.TYPE_COUNTER, cg.tuf, val2 = diff)
                }
            }
            confirm = true
        }
        return confirm
    }

    private fun showMenuDiceCoin() {
        activity?.immersiveDialog {
            dialogItems(R.array.game_menu_dice_coin, DiceCoinListener(this@PlayFragment))
        }
    }

    private fun showMenu(cg: CardGame, @ArrayRes menuRes: Int) {
        activity?.immersiveDialog(CardMenuDialog(menuRes, this, cg))
    }

    internal fun showMenuRange(range: IntRange, listener: (Int) -> Unit) {
        // Turns a range into label strings, so 1..3 becomes "1", "2", "3".
        val items = range.map { i -> "" + i }.toTypedArray()
        activity?.immersiveDialog(RangeDialogSetup(items, listener, range))
    }

    internal fun showMenuPos(tag: String) {
        CardPosDialog(tag, true).show(activity) { pos ->
            vmPlay.doAction(Action.TYPE_POSITION, tag, val2 = pos.id)
            // Setting a hand card face down also shuffles that player's hand.
            if(pos.id == CardPos.FACEDOWN.id && tag.isType("H")) {
                vmPlay.doAction(Action.TYPE_SHUFFLE, "" + tag.player + "H")
            }
        }
    }

    private fun showMenuPhase(): AlertDialog? {
        return activity?.immersiveDialog {
            dialogItems(R.array.game_board_menu_phase, PhaseListener(this@PlayFragment))
        }
    }

    private fun showMenuEnd(@ArrayRes endRes: Int): AlertDialog? {
        return activity?.immersiveDialog {
            // Two parallel arrays come from the same resource: the values array holds string ids
            // used to identify items, and the labels array is what gets shown.
            val values = resources.getArrayRes(endRes)
            val labels = resources.getStringArray(endRes)

            setItems(labels) { d, index ->
                d.dismiss()

                when(values[index]) {
                    R.string.game_out_end -> vmPlay.close()
                }
            }
        }
    }

    internal fun updateSelection(selects: Set<String>?) {
        // A null selection means selection mode is off, showing 0 and unselected. An empty set
        // still shows 0 but marks the button selected.
        val count = selects?.size ?: 0
        fbind.toolbar.actionSelection.text = "" + count
        fbind.toolbar.actionSelection.isSelected = selects != null
        updateUI()
    }

    private fun updateUI() {
        adapter.refresh()
        p1Adapter.refresh()
        p2Adapter.refresh()
        // The high nibble of the phase picks the color. Phase 0x05 gives 0 and cyan, while 0x12
        // gives 1 and red.
        val color = if(vmGame.gameData.phase shr 4 == 0) R.color.md_cyan_500 else R.color.md_red_500
        fbind.board.phase.setTextColor(ContextCompat.getColor(requireContext(), color))
        fbind.board.phase.text = "TURN " + vmGame.gameData.turn + "\n" + vmGame.gameData.getPhaseString()
        fbind.board.root
            .children
            .filter(PlayFragmentHasTag)
            .forEach {
                // Each tag type maps to one renderer: life points for A, stacked zones for list
                // types, and single-card zones for field types.
                when(it.tagString.type) {
                    'A'-> updateUILp(it)
                    'B', 'D', 'E', 'G', 'H', 'Z' -> updateUIList(it)
                    'K', 'M', 'S', 'X' -> updateUIField(it)
                }
            }
    }

    private fun updateUILp(v: View) {
        val tv = v as TextView
        tv.text = vmGame.gameData.getLp(tv.tag.toString())
    }

    private fun updateUIField(v: View) {
        val tag = v.tag.toString()
        val cg = vmGame.gameData.getCard(tag)
        val card = v as FieldCardView

        if(cg != null) {
            vmPlay.loadImage(card.bind.card, cg, false)
            card.bind.card.rotation = (if(cg.isLandscape()) 90f else 0f)
            card.setCardGame(cg)
            card.setSelected(vmPlay.getSelected(cg))

            // For M and X zones, the overlay count is the stack's last index, so a stack of 3
            // shows 2.
            if(tag.isType("MX")) {
                val stack = vmGame.gameData.getCards(tag)
                card.setOverlay(stack.lastIndex)
            }
        } else {
            card.reset()
        }
    }
    private fun updateUIList(v: View) {
        // Views of list type that are not FieldZoneView are skipped.
        val fv : FieldZoneView = v as? FieldZoneView ?: return
        val tag = fv.tag.toString()
        val size = vmGame.gameData.getCards(tag).size
        val cg = vmGame.gameData.getCard(tag)

        fv.setCount(size)
        if(cg != null) {
            vmPlay.loadImage(fv.bind.card, cg, false)
            fv.bind.card.rotation = (if(cg.isLandscape()) 90f else 0f)
        } else {
            fv.reset()
        }
    }

    private fun dragCard(v: View, cg: CardGame?) {
        if(cg == null) return
        // With no selection, or an empty one, only the pressed card is dragged. Otherwise the
        // whole selection is dragged after the pressed card is passed to selectCards with false.
        val cards = vmPlay.selectCards.value?.let {
            if(it.isEmpty()) {
                hashSetOf(cg.tuf)
            } else {
                vmPlay.selectCards(cg, false)
                it
            }
        } ?: hashSetOf(cg.tuf)
        drag(v, DRAG_MOVE, cards.joinToString(","))
    }

    private fun dragToken(v: View): Boolean {
        return drag(v, DRAG_TOKEN, "")
    }

    private fun drag(v: View, dragType: Int, value: String): Boolean {
        // These extras are what onBoardDrop and onBoardDropMove read back: the source tag, the
        // drag type, and the comma-joined card ids.
        val intent = Intent().apply {
            putExtra("src",     v.tag?.toString())
            putExtra("type",    dragType)
            putExtra("value",   value)
        }
        val data = ClipData.newIntent("cards", intent)
        return v.drag(null, data)
    }

    private fun swapPlayer() {
        vmPlay.swapPlayer()
        // Each hand adapter is rebound to its own tag with no cards, which update ignores. refresh
        // then reloads the cards from game data after the swap.
        p1Adapter.run { setList(tag); refresh() }
        p2Adapter.run { setList(tag); refresh() }
    }

    internal fun showList(tag: String) {
        vmPlay.cardsDialog.value = tag
    }

    private fun showCalc(v: View) {
        GameCalcFragment.show(childFragmentManager, v.tag?.toString())
    }

    internal fun showAction(a: Action?) {
        if(a == null) return
        val src = a.tag

        when(a.type) {
            // A move flashes each distinct source immediately and then the destination after a
            // delay. An attack flashes attacker and target the same way.
            Action.TYPE_MOVE -> {
                src.split(",").toSet().forEach { showAction(it, false) }
                showAction(a.val1, true)
            }
            Action.TYPE_ATTACK -> {
                showAction(src, false)
                showAction(a.val1, true)
            }
            else -> {
                showAction(src, false)
            }
        }
    }

    private fun showAction(tag: String, delayed: Boolean) {
        // Falls back to the part of the tag before ':', so "0M3:x" can flash the zone "0M3" when
        // no view carries the full tag.
        val v = fbind.root.findViewWithTag<View>(tag) ?: fbind.root.findViewWithTag<View>(tag.substringBefore(":")) ?: return
        // The flag stored under R.id.actionAnimation stops a second flash from starting on a view
        // while the flag is set.
        if(v.getTag(R.id.actionAnimation) == null) {
            v.setTag(R.id.actionAnimation, true)
            val originalBg = v.background
            val animator = ObjectAnimator.ofInt(v, "backgroundColor", ContextCompat.getColor(requireContext(), R.color.colorAccent), ContextCompat.getColor(requireContext(), R.color.colorAccent))
            animator.setRepeatMode(ValueAnimator.REVERSE)
            animator.setRepeatCount(1)
            animator.duration = 250
            // Each half lasts 250 ms and plays once reversed, about 500 ms in total. Delayed
            // flashes start 500 ms late, so a destination lights up after its source.
            animator.startDelay = if(delayed) 500 else 0
            animator.start()
            animator.addListener(ActionAnimationListener(v, originalBg))
        }
    }

    internal fun onActions(actions: List<Action>) {
        actions.lastOrNull()?.let {
            // After a move into an X zone that is not an overlay, that zone is rotated to face the
            // moving player.
            if(it.isType(Action.TYPE_MOVE) && it.val1.isType("X") && it.val2 != CardPos.OVERLAY.id ) {
                val v = fbind.root.findViewWithTag<View>(it.val1)!!
                setViewRotation(v, it.player)
            }
        }
    }

    internal fun onTouchMode(i: Int) {
        // The low two bits of the mode pick the icon: 1 gives the plus icon and 2 the minus icon.
        fbind.toolbar.actionCounter.setImageResource(counterIds[i and 3])
    }

    internal fun onHandRefresh(p: Int) {
        if(p == 0) p1Adapter.refresh() else p2Adapter.refresh()
    }

    internal fun onCardsDialog(tag: String?) {
        if(tag == null) {
            fbind.cardlist.root.visibility = View.GONE
        } else {
            val cards = vmGame.gameData.getCards(tag)
            // An empty zone, or a K/M/X/S zone holding one card, hides the panel, but the adapter
            // is still rebound to that zone.
            val confirm = cards.isEmpty() || (cards.size == 1 && tag.isType("KMXS"))
            fbind.cardlist.root.visibility =  if(confirm) View.GONE else View.VISIBLE
            adapter.setList(tag, cards)
        }
    }

    private fun showGuide() {
        GuideDialog().show(activity)
    }

    /**
     * Displays a zone's cards in reverse order, so the last card in the game data's list appears
     * first. tag is the zone key used by refresh.
     */
    inner class CardGameAdapter : RecyclerView.Adapter<CardGameHolder>() {
        var tag: String = ""
        var list: List<CardGame>? = null

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CardGameHolder {
            val bind = GameCardBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            return CardGameHolder(bind)
        }

        override fun onBindViewHolder(holder: CardGameHolder, pos: Int) {
            holder.setCardGame(getItem(pos), tag)
        }

        override fun getItemCount(): Int {
            return list?.size ?: 0
        }

        fun getItem(pos: Int): CardGame? {
            return list?.get(pos)
        }

        fun setList(tag: String, cards: List<CardGame>? = null) {
            this.tag = tag
            update(cards)
        }

        fun refresh() {
            // Adapters with an empty tag, like the panel before any zone is shown, are never
            // reloaded.
            if(tag.isNotEmpty()) {
                update(vmGame.gameData.getCards(tag))
            }
        }

        private fun update(cards: List<CardGame>?) {
            // A null list leaves the current contents untouched.
            cards?.let {
                list = cards.reversed()
                notifyDataSetChanged()
            }
        }
    }

    inner class CardGameHolder(var bind: GameCardBinding) : RecyclerView.ViewHolder(bind.root) {
        lateinit var card: CardGame

        internal fun onTap(v: View) {
            vmPlay.showCard(card)
            // In the list, counter mode never applies, because onField is false. So a tap always
            // adds the card to the selection.
            if(!handleTouchMode(card, false)) {
                vmPlay.selectCards(card, true)
            }
        }

        internal fun onDoubleTap(v: View) {
            val menuRes = if(vmPlay.isOwner(card.tag)) R.array.game_board_menu_cardlist else R.array.game_board_menu_cardlist_opponent
            showMenu(card, menuRes)
        }

        /**
         * A null card returns early and leaves the holder showing its previous card. The item
         * view's tag is set to the card's tuf, which drags and action flashes use to find it.
         */
        fun setCardGame(cg: CardGame?, t: String) {
            if(cg == null) return
            card = cg

            itemView.tag = cg.tuf
            vmPlay.loadImage(bind.cardImage, cg, true)
            val faceup = cg.isFaceup()
            bind.eye.isVisible = faceup
            updateSelection()

            bind.cardImage.setSingleOrDoubleClick(lcScope, this::onTap, null, this::onDoubleTap)
            bind.cardImage.setOnLongClickListener(this::onLongPress)
        }

        private fun onLongPress(v: View): Boolean {
            vmPlay.showCard(card)
            dragCard(v, card)
            return true
        }

        private fun updateSelection() {
            val pos = vmPlay.getSelected(card)
            // A negative position means the card is not selected. Otherwise the badge shows a
            // 1-based order, so position 0 shows "1".
            if(pos < 0) {
                itemView.isSelected = false
                bind.selectNum.isGone = true
            } else {
                itemView.isSelected = true
                bind.selectNum.isVisible = true
                bind.selectNum.text = "" + (pos+1)
            }
        }
    }

    companion object {
        /**
         * Values for the drag type extra. Drops with any other type are ignored.
         */
        const val DRAG_MOVE = 1

        const val DRAG_TOKEN = 3

        private val counterIds = intArrayOf(R.drawable.ic_counter_24dp, R.drawable.ic_counter_plus_24dp, R.drawable.ic_counter_minus_24dp)
    }
}
