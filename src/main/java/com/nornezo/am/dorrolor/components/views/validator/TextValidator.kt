package com.nornezo.am.dorrolor.components.views.validator

import android.content.Context
import android.text.Editable
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.widget.PopupWindow
import com.nornezo.am.dorrolor.components.databinding.TextValidatorBinding

/**
 * Subclasses fill ruleList before anchorTo, because the adapter is built from it each time the
 * popup is shown.
 */
abstract class TextValidator(private val context: Context) : PopupWindow() {

    protected var ruleList: MutableList<ValidatorData> = ArrayList()

    private lateinit var adapter: ValidatorAdapter

    fun anchorTo(view: View, xOff: Int = 0, yOff: Int = 0) {
        //infla o conteudo do popover
        adapter = ValidatorAdapter(ruleList)

        val binding = TextValidatorBinding.inflate(LayoutInflater.from(context))

        val recyclerView = binding.recyclerView
        recyclerView.adapter = adapter

        //adicionar o review feito em cima na posicao setada
        contentView = binding.root

        //transformar a largura do conteudo na largura da view
        width = view.width

        //dizer que a altura do conteudo deve ter base no seu conteudo
        height = WindowManager.LayoutParams.WRAP_CONTENT

        //funcao do popover para dar foco tipo a um dialog
        isFocusable = false
        // Not focusable, so typing stays in the anchored field while the popup stays shown
        // alongside the keyboard.
        inputMethodMode = INPUT_METHOD_NEEDED

        showAsDropDown(view, xOff, yOff)
    }

    /**
     * Call only after anchorTo, since adapter is lateinit. A null editable leaves every row
     * unchanged.
     */
    fun processText(editable: Editable?) {
        editable?.toString()?.let { string ->
            ruleList.forEach { data -> data.input = string.toCharArray() }
            // Any row's result may change, so the whole list is redrawn.
            adapter.notifyDataSetChanged()
        }
    }

    /**
     * Only BODY rows count, and with none it returns true. A BODY rule with no validation gives
     * null and fails.
     */
    fun allConditionsAreFulfilled(): Boolean {
        return let {
            ruleList
                .filter { it.validatorDataType == ValidatorDataType.BODY }
                .takeIf { it.isNotEmpty() } ?: return@let true

            ruleList
                .filter { it.validatorDataType == ValidatorDataType.BODY }
                .all { it.status() == true }.let { return@let it }
        }.let { return@let it }
    }

}
