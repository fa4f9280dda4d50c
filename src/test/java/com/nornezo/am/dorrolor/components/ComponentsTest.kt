package com.nornezo.am.dorrolor.components

import android.app.Application
import android.graphics.Color
import android.graphics.Rect
import android.os.Looper
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.Button
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.isVisible
import androidx.paging.PagingSource
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.ng42.Res
import com.ng42.utils.ViewUtil
import com.nornezo.am.dorrolor.components.base.ReloadableTileFragment
import com.nornezo.am.dorrolor.components.databinding.PhSectionHeaderItemBinding
import com.nornezo.am.dorrolor.components.phoenix.alert.AlertBottomSheetDialog
import com.nornezo.am.dorrolor.components.phoenix.buttonQuickAction.ButtonQuickAction
import com.nornezo.am.dorrolor.components.phoenix.buttons.buttonPill.ButtonPill
import com.nornezo.am.dorrolor.components.phoenix.buttons.buttonRegular.ButtonRegular
import com.nornezo.am.dorrolor.components.phoenix.buttons.buttonRegular.ButtonRegularType
import com.nornezo.am.dorrolor.components.phoenix.datePickerWheel.CustomDatePickerView
import com.nornezo.am.dorrolor.components.phoenix.datePickerWheel.DatePickerProperties
import com.nornezo.am.dorrolor.components.phoenix.datePickerWheel.DatePickerType
import com.nornezo.am.dorrolor.components.phoenix.datePickerWheel.FilterDateRange
import com.nornezo.am.dorrolor.components.phoenix.datePickerWheel.SelectedDateRange
import com.nornezo.am.dorrolor.components.phoenix.filter.Filter
import com.nornezo.am.dorrolor.components.phoenix.forms.FormFieldSelectorComponent
import com.nornezo.am.dorrolor.components.phoenix.forms.state.FormFieldState
import com.nornezo.am.dorrolor.components.phoenix.inline.FullScreenAlert
import com.nornezo.am.dorrolor.components.phoenix.inline.InlineAlert
import com.nornezo.am.dorrolor.components.phoenix.input.CurrencyInput
import com.nornezo.am.dorrolor.components.phoenix.notification.Notification
import com.nornezo.am.dorrolor.components.phoenix.pagingSource.CustomPagingSource
import com.nornezo.am.dorrolor.components.phoenix.pickerWheel.PickerWheel
import com.nornezo.am.dorrolor.components.phoenix.sectionAdapter.SectionRecyclerViewAdapter
import com.nornezo.am.dorrolor.components.phoenix.status.StatusLabel
import com.nornezo.am.dorrolor.components.phoenix.status.StatusStyle
import com.nornezo.am.dorrolor.components.sample.SampleExpandableFragment
import com.nornezo.am.dorrolor.components.views.NgSecureTextInputEditText
import com.nornezo.am.dorrolor.components.views.validator.TextValidator
import com.nornezo.am.dorrolor.components.views.validator.ValidatorData
import com.nornezo.am.dorrolor.components.views.validator.ValidatorDataType
import com.nornezo.am.dorrolor.components.views.validator.password.PasswordValidatorManager
import com.nornezo.am.dorrolor.core.common.models.Result
import com.nornezo.am.dorrolor.core.common.models.Status
import com.nornezo.am.dorrolor.core.common.models.Text
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.time.Duration
import java.util.Date

/** One test per components job, each through the real views on an activity. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ComponentsTest {

    private val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()

    init {
        // The library's views read colours and strings through ng42's Res, which the app starts.
        Res.init(activity.application)
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    private fun show(view: View): View = view.also { activity.setContentView(it); idle() }

    private fun boundsOnScreen(view: View): Rect {
        val at = ViewUtil.getLocationOnScreen(view)
        return Rect(at[0], at[1], at[0] + view.width, at[1] + view.height)
    }

    @Test
    fun regularButtonStylesEachTypeAndShowsLoading() {
        val button = show(ButtonRegular(activity)) as ButtonRegular
        val inner = button.findViewById<Button>(R.id.button_regular)
        val loading = button.findViewById<View>(R.id.button_loading)
        ButtonRegularType.values().forEach { type ->
            button.buttonType = type
            assertEquals(activity.getColorStateList(type.textColor).defaultColor, inner.currentTextColor)
        }
        button.text = "Pay"
        button.loading = true
        idle()
        assertEquals("Pay", inner.text.toString())
        assertTrue(loading.isVisible && !inner.isVisible)

        // Detached and attached again (as a recycled row is), the button still follows its state.
        show(FrameLayout(activity))
        show(button)
        button.loading = false
        button.buttonEnabled = false
        idle()
        assertTrue(inner.isVisible && !loading.isVisible)
        assertFalse(inner.isEnabled)

        // A quick action (laid out in its row) shows its spinner only while spinner-loading.
        val quickAction = ButtonQuickAction(activity)
        show(LinearLayout(activity).apply { addView(quickAction) })
        val spinner = quickAction.findViewById<View>(R.id.progressBar)
        assertFalse(spinner.isShown)
        quickAction.buttonSpinnerLoading = true
        idle()
        assertTrue(spinner.isShown && spinner.height > 0)
    }

    @Test
    fun inlineAlertOffersReloadTwiceThenHidesIt() {
        val alert = show(InlineAlert(activity)) as InlineAlert
        var reloads = 0
        alert.reloadListener = View.OnClickListener { reloads++ }
        val tryAgain = alert.binding.tryAgainButton
        alert.showErrorView()
        alert.showErrorView()
        assertTrue(tryAgain.isVisible)
        tryAgain.performClick()
        assertEquals(1, reloads)
        alert.showErrorView()
        assertFalse(tryAgain.isVisible)

        alert.reset()
        alert.reloadable = false
        alert.showErrorView()
        assertFalse(tryAgain.isVisible)
        // An alert declared not reloadable in XML never offers a reload.
        val fixed = InlineAlert(activity, Robolectric.buildAttributeSet().addAttribute(R.attr.isReloadable, "false").build())
        fixed.showErrorView()
        assertFalse(fixed.binding.tryAgainButton.isVisible)
        // A full-screen alert made in code calls its retry callback when its button is tapped.
        var retries = 0
        val fullScreen = show(FullScreenAlert(activity)) as FullScreenAlert
        fullScreen.setupErrorView(R.drawable.ph_alert_warning, R.string.term_show, retry = { retries++ })
        fullScreen.findViewById<Button>(R.id.button_regular).performClick()
        assertEquals(1, retries)

        // A custom status style carries colour values, not resource ids.
        val label = StatusLabel(activity).apply { updateStatus("Paid", StatusStyle.Custom(Color.BLUE, Color.WHITE)) }
        assertEquals(Color.WHITE, label.findViewById<TextView>(R.id.label).currentTextColor)

        // A notification reads its header first; its dismiss icon is for the dismissible types only.
        val note = show(Notification(activity).apply { headerLabel = "Maintenance"; descriptionLabel = "Transfers pause." }) as Notification
        assertTrue(note.findViewById<View>(R.id.headerLabel).bottom <= note.findViewById<View>(R.id.descriptionLabel).top)
        assertFalse(note.findViewById<View>(R.id.notificationDismissIcon).isVisible)
    }

    @Test
    fun alertSheetShowsTwoButtonsAndBlocksScreenshots() {
        var pressed = ""
        val sheet = AlertBottomSheetDialog.Builder(activity, false)
            .setTitle("Remove payee?")
            .setFirstButton("Remove", ButtonRegularType.DESTRUCTIVE) { dialog, _ -> pressed = "remove"; dialog.dismiss() }
            .setSecondButton("Keep", ButtonRegularType.SECONDARY) { _, _ -> pressed = "keep" }
            .show()
        idle()
        val dialog = sheet.dialog!!
        assertTrue(dialog.window!!.attributes.flags and WindowManager.LayoutParams.FLAG_SECURE != 0)
        assertEquals("Remove payee?", dialog.findViewById<TextView>(R.id.alert_title).text.toString())
        assertEquals("Keep", sheet.secondButton!!.findViewById<Button>(R.id.button_regular).text.toString())
        sheet.firstButton!!.findViewById<Button>(R.id.button_regular).performClick()
        idle()
        assertEquals("remove", pressed)
        assertFalse(dialog.isShowing)
    }

    @Test
    fun sectionAdapterFiltersRowsUnderTheirHeaders() {
        val adapter = SectionRecyclerViewAdapter(
            mapOf("Fruit" to listOf("apple", "banana"), "Nuts" to listOf("almond", "pecan")),
            contentBinding = { parent: ViewGroup -> PhSectionHeaderItemBinding.inflate(LayoutInflater.from(parent.context), parent, false) },
            contentRowWithData = { item: String, binding: PhSectionHeaderItemBinding -> binding.sectionHeader.text = item },
            searchFilterMatch = { query, item -> item.startsWith(query) },
        )
        show(RecyclerView(activity).apply { layoutManager = LinearLayoutManager(activity); this.adapter = adapter })
        fun filter(query: String?) {
            var done = false
            adapter.filter.filter(query) { done = true }
            val end = System.currentTimeMillis() + 5000
            while (!done && System.currentTimeMillis() < end) { Thread.sleep(5); idle() }
        }
        filter("a")
        assertEquals(4, adapter.itemCount) // Fruit, apple, Nuts, almond
        filter(null)
        assertEquals(6, adapter.itemCount)
    }

    @Test
    fun pagingSourceStepsByPageSizeAndFailsAPageStillLoading() = runBlocking {
        val pages: Map<Int, Result<List<String>>> = mapOf(0 to Result.Success(listOf("a", "b")), 2 to Result.Loading)
        val source = CustomPagingSource<List<String>, String>({ pages.getValue(it) }, { it }, { true }, 2)
        val first = source.load(PagingSource.LoadParams.Refresh(null, 2, false)) as PagingSource.LoadResult.Page
        assertEquals(listOf("a", "b"), first.data)
        assertEquals(null to 2, first.prevKey to first.nextKey)
        assertTrue(source.load(PagingSource.LoadParams.Append(2, 2, false)) is PagingSource.LoadResult.Error)
    }

    @Test
    fun currencyInputFormatsTypedAmountAndReportsPickedCurrency() {
        val input = show(CurrencyInput(activity)) as CurrencyInput
        val field = input.findViewById<EditText>(R.id.currency_value_input)
        field.setText("1234567.5")
        assertEquals("1,234,567.5", field.text.toString())
        assertEquals("1,234,567.5", input.userInput.value)

        input.currencyList = listOf("USD", "EUR")
        val pills = input.findViewById<ViewGroup>(R.id.currencies_container)
        (0 until pills.childCount).map { pills.getChildAt(it) }
            .filterIsInstance<ButtonPill>().first { it.pillLabel == "EUR" }.performClick()
        assertEquals("EUR", input.onCurrencyChanged.value)

        // A touch at the filter icon's centre reaches the filter's action; hiding the filter hides the icon.
        val filter = show(Filter(activity)) as Filter
        var filterTaps = 0
        filter.setFilterClickListener { filterTaps++ }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2)) // past the click debounce
        val icon = boundsOnScreen(filter.findViewById(R.id.filter))
        val origin = boundsOnScreen(filter)
        listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP).forEach { action ->
            filter.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, (icon.centerX() - origin.left).toFloat(), (icon.centerY() - origin.top).toFloat(), 0))
        }
        idle()
        assertEquals(1, filterTaps)
        filter.showOrHideFilterView(false)
        assertFalse(filter.findViewById<View>(R.id.filter).isShown)
    }

    @Test
    fun formFieldSelectorIsIncompleteAgainAfterReset() {
        val field = show(FormFieldSelectorComponent(activity)) as FormFieldSelectorComponent
        field.updateResultState(FormFieldState.setResult("Account", "CH93"))
        assertTrue(field.isFieldUpToDate())
        field.reset()
        assertFalse(field.isFieldUpToDate())
    }

    @Test
    fun quickDateFilterGivesItsSelectedDateRange() {
        val picker = show(CustomDatePickerView(activity)) as CustomDatePickerView
        val day = 24L * 3600 * 1000
        val now = Date()
        val month = Date(now.time - 30 * day)
        val quarter = Date(now.time - 90 * day)
        picker.setup(
            DatePickerProperties(
                R.string.term_show, R.string.term_hide, Date(now.time - 365 * day) to now, DatePickerType.DATE_PICKER, 0,
                listOf(FilterDateRange(Text.RawString("1M"), month, now), FilterDateRange(Text.RawString("3M"), quarter, now)),
            )
        )
        assertEquals(SelectedDateRange("1M", month, now), picker.getSelectedDate())
        // The "from" section, tapped, shows its wheels at their height; a quick filter collapses it.
        val fromSection = picker.findViewById<View>(R.id.from_date)
        val yearWheel = fromSection.findViewById<PickerWheel>(R.id.year_picker)
        fromSection.performClick()
        idle()
        assertTrue(yearWheel.isShown && yearWheel.height == activity.resources.getDimensionPixelSize(R.dimen.pw_min_height))
        (picker.findViewById<RadioGroup>(R.id.date_radio_group).getChildAt(1) as RadioButton).performClick()
        assertEquals(SelectedDateRange("3M", quarter, now), picker.getSelectedDate())
        assertFalse(yearWheel.isShown)
    }

    @Test
    fun pickerWheelRowShowsItsTextAndReportsItsClick() {
        val wheel = show(PickerWheel(activity)) as PickerWheel
        var picked: Pair<Int, String>? = null
        wheel.onPickerWheelSelected { position, value -> picked = position to value }
        wheel.setPickerWheelItems(listOf("2024", "2025", "2026"))
        idle()
        val row = wheel.findViewHolderForAdapterPosition(1)!!.itemView as TextView
        assertEquals("2025", row.text.toString())
        row.performClick()
        assertEquals(1 to "2025", picked)
        // Attached again, as when its screen comes back, the wheel still shows its rows.
        show(FrameLayout(activity))
        show(wheel)
        assertEquals("2025", (wheel.findViewHolderForAdapterPosition(1)!!.itemView as TextView).text.toString())
    }

    @Test
    fun sampleExpandableRowShowsItsChildrenWhenTapped() {
        activity.supportFragmentManager.beginTransaction()
            .add(android.R.id.content, SampleExpandableFragment.newInstance()).commitNow()
        idle()
        val list = activity.findViewById<RecyclerView>(R.id.mainRecyclerView)
        val row = list.findViewHolderForAdapterPosition(0)!!.itemView
        val children = row.findViewById<RecyclerView>(R.id.child_recycler_view)
        assertFalse(children.isVisible)
        (row as ViewGroup).getChildAt(0).performClick()
        idle()
        val expanded = list.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<RecyclerView>(R.id.child_recycler_view)
        assertTrue(expanded.isVisible)
        assertEquals(3, expanded.adapter!!.itemCount)
    }

    class HoldingsTile : ReloadableTileFragment() {
        override val title = "Holdings"
        override val loadingLayout = R.layout.item_shimmer_effect
        var reloads = 0
        override fun createAndAddContentView(inflater: LayoutInflater, container: FrameLayout) =
            addContentView(container, TextView(container.context).apply { text = "12 positions" })
        override fun subscribeToData() { status = Status.LOADING }
        override fun onReloadAction() { reloads++ }
        fun update(newStatus: Status) { status = newStatus }
    }

    @Test
    fun dataTileSwitchesOnStatus() {
        val tile = HoldingsTile()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, tile).commitNow()
        idle()
        val root = tile.requireView()
        fun shown() = listOf(R.id.loader, R.id.tile_content, R.id.error_tile).filter { root.findViewById<View>(it).isVisible }
        assertEquals(listOf(R.id.loader), shown())
        tile.update(Status.SUCCESS)
        idle()
        assertEquals(listOf(R.id.tile_content), shown())
        tile.update(Status.ERROR)
        idle()
        assertEquals(listOf(R.id.error_tile), shown())
        root.findViewById<InlineAlert>(R.id.error_tile).binding.tryAgainButton.performClick()
        assertEquals(1, tile.reloads)
    }

    class PasswordRules(context: android.content.Context) : TextValidator(context) {
        init {
            ruleList.addAll(
                listOf(
                    ValidatorData(ValidatorDataType.HEADER, "Your password needs"),
                    ValidatorData(ValidatorDataType.BODY, "8 to 32 characters", PasswordValidatorManager::isBetweenAllowedCharacterCount),
                    ValidatorData(ValidatorDataType.BODY, "letters and numbers", PasswordValidatorManager::isAComboOfNumbersAndLetters),
                    ValidatorData(ValidatorDataType.BODY, "a capital letter", PasswordValidatorManager::hasAtLeastOneUppercaseLetter),
                )
            )
        }
    }

    @Test
    fun passwordValidatorTicksRulesAsTheUserTypes() {
        val field = show(NgSecureTextInputEditText(activity)) as NgSecureTextInputEditText
        val rules = PasswordRules(activity)
        rules.anchorTo(field)
        field.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) = rules.processText(s)
        })
        val rows = rules.contentView.findViewById<RecyclerView>(R.id.recyclerView)
        fun ticks(): List<Int> {
            idle()
            rows.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.AT_MOST))
            rows.layout(0, 0, 1000, rows.measuredHeight)
            return (1..3).map { shadowOf(rows.findViewHolderForAdapterPosition(it)!!.itemView.findViewById<ImageView>(R.id.icon).drawable).createdFromResId }
        }
        field.editText.setText("abcd")
        assertEquals(listOf(R.drawable.icon_alert, R.drawable.icon_alert, R.drawable.icon_alert), ticks())
        assertFalse(rules.allConditionsAreFulfilled())
        field.editText.setText("abcd1234")
        assertEquals(listOf(R.drawable.icon_success, R.drawable.icon_success, R.drawable.icon_alert), ticks())
        field.editText.setText("Abcd1234")
        assertTrue(rules.allConditionsAreFulfilled())

        // The field's hint, right text and error each have their own place.
        field.setHint("PIN code")
        field.setRightText("4/6")
        field.setError("Too short")
        idle()
        val texts = listOf(R.id.lblHintCollapsed, R.id.lblHintBig, R.id.lblRightText, R.id.lblErrorText)
            .map { field.findViewById<TextView>(it) }.onEach { assertTrue(it.isShown && it.text.isNotEmpty()) }.map(::boundsOnScreen)
        texts.forEachIndexed { i, a -> texts.drop(i + 1).forEach { b -> assertFalse("$a overlaps $b", Rect.intersects(a, b)) } }
    }
}
