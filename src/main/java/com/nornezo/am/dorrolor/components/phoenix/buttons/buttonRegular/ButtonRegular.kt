/*
 * A regular button view whose text, loading and enabled state go through an observable model bound
 * to the inflated layout, while the button type's backgrounds and text colour are set directly in
 * initView. Clicks follow a fixed order: a handler stored by onButtonRegularClick is only attached
 * when setInitialState runs, which invoke does after running its configuration block. The
 * setOnClickListener override instead attaches a listener to the inner button at once.
 */
package com.nornezo.am.dorrolor.components.phoenix.buttons.buttonRegular

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout

import androidx.core.content.res.use

import com.nornezo.am.dorrolor.components.R
import com.nornezo.am.dorrolor.components.databinding.ButtonRegularBinding
import com.nornezo.am.dorrolor.components.views.ViewUtil

@SuppressLint("PhoenixMissingPrefix")
class ButtonRegular @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, 0) {

    private var _viewBinding: ButtonRegularBinding? = null
    /**
     * Throws if read before init assigns the binding, so inflation must come before anything that
     * calls initView.
     */
    private val viewBinding get() = _viewBinding!!
    private val textStyle = R.style.Phoenix_Body_Small_SemiBold
    private var onButtonClicked: ((View) -> Unit)? = null
    /**
     * The layout binds to this model, and the text, loading and buttonEnabled setters only forward
     * into it.
     */
    private var buttonRegularObservableModel: ButtonRegularObservableModel? = ButtonRegularObservableModel()

    var buttonType: ButtonRegularType = ButtonRegularType.PRIMARY
        set(value) {
            field = value
            initView()
        }

    var loading: Boolean = false
        set(value) {
            field = value
            buttonRegularObservableModel?.regularButtonLoading = value
        }

    var buttonEnabled: Boolean = true
        set(value) {
            field = value
            buttonRegularObservableModel?.regularButtonEnabled = value
        }

    var text: String = ""
        set(value) {
            field = value
            buttonRegularObservableModel?.regularButtonText = value
        }

    init {
        _viewBinding = ButtonRegularBinding.inflate(LayoutInflater.from(context), this, true).also {
            it.model = buttonRegularObservableModel
        }

        // Unknown indexes fall back to PRIMARY, e.g. 2 gives DESTRUCTIVE but 7 gives PRIMARY; use
        // recycles the TypedArray.
        context.theme.obtainStyledAttributes(attrs, R.styleable.PhoenixButtonRegularStyleable, defStyleAttr, 0)
            .use {
                val buttonIndex = it.getInteger(R.styleable.PhoenixButtonRegularStyleable_regularButtonType, 0)
                buttonType = ButtonRegularType.values().firstOrNull { type ->
                    type.buttonIndex == buttonIndex
                } ?: ButtonRegularType.PRIMARY
                text = it.getString(R.styleable.PhoenixButtonRegularStyleable_android_text) ?: ""
            }
        initView()
    }

    /**
     * Typical use is button { text = "Pay"; onButtonRegularClick { } }, which configures first and
     * then wires the stored handler.
     */
    operator fun invoke(block: ButtonRegular.() -> Unit) {
        block()
        setInitialState()
    }

    fun onButtonRegularClick(block: ButtonRegular.(View) -> Unit) {
        onButtonClicked = { view -> block(view) }
    }

    fun setInitialState() {
        // The handler is read at click time, so a later onButtonRegularClick replaces it without
        // another call here.
        viewBinding.buttonRegular.setOnClickListener { onButtonClicked?.invoke(it) }
    }

    private fun initView() {
        with(viewBinding) {
            this.buttonRegular.apply {
                background = ViewUtil.getResolvedDrawable(context, buttonType.buttonBackground)
                setTextAppearance(textStyle)
                setTextColor(ViewUtil.getResolvedColorStateList(context, buttonType.textColor))
            }
            this.buttonLoading.apply {
                background = ViewUtil.getResolvedDrawable(this@ButtonRegular.context, buttonType.loadingBackground)
            }
        }
    }

    /**
     * Null is ignored, so an existing listener is not removed, and a non-null one replaces the one
     * set by setInitialState.
     */
    override fun setOnClickListener(clickListener: OnClickListener?) {
        clickListener?.let { viewBinding.buttonRegular.setOnClickListener(it) }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
    }
}
