/*
 * Returns the sheet to its ready state: the spinner is hidden, the list is shown, and the search
 * field is enabled again at full opacity.
 */
package com.eldarel.pinkapp.ui.general

import com.eldarel.pinkapp.databinding.SheetCityBinding
import com.eldarel.pinkapp.utill.extentions.enable
import com.eldarel.pinkapp.utill.extentions.gone
import com.eldarel.pinkapp.utill.extentions.visible

internal class BanksSheetShowViewsAction(private val binding: SheetCityBinding) : () -> Unit {
    override fun invoke() {
        binding.apply {
            loading.gone()
            recycler.visible()
            inputSearch.enable()
            searchLayout.alpha = 1f
        }
    }

}
