/*
 * Turns each state of a bank-list request into changes on the banks sheet. A success calls
 * showViews and passes the fetched banks to the sheet. Loading shows the spinner and disables and
 * dims the search field. An error hides the spinner after a delay and shows the message in the
 * sheet's dialog.
 */
package com.eldarel.pinkapp.ui.general

import androidx.lifecycle.Observer
import com.eldarel.pinkapp.data.api.client.Resource
import com.eldarel.pinkapp.data.api.client.Status
import com.eldarel.pinkapp.data.model.base.BankBase
import com.eldarel.pinkapp.utill.ErrorUI
import com.eldarel.pinkapp.utill.extentions.disable
import com.eldarel.pinkapp.utill.extentions.gone
import com.eldarel.pinkapp.utill.extentions.visible
import com.eldarel.pinkapp.utill.extentions.withDelay

internal class BanksSheetObserver(private val sheet: BanksSheet) : Observer<Resource<BankBase>> {
    override fun onChanged(resource: Resource<BankBase>) {
        when (resource!!.status) {
            Status.SUCCESS -> {
                sheet.showViews()
                // If a success carries no bank list, only showViews runs, so the stored list and
                // adapter stay as they were.
                resource.data?.banks?.let {
                    withDelay {
                        sheet.binding.recycler.visible()
                    }
                    sheet.banksList = it
                    sheet.onFetched(sheet.banksList)
                    sheet.initAdapter()
                }
            }
            Status.LOADING -> {
                sheet.binding.loading.visible()
                sheet.binding.inputSearch.disable()
                sheet.binding.searchLayout.alpha = .7f
            }
            Status.ERROR -> {
                withDelay {
                    sheet.binding.loading.gone()
                }
                // The sheet's dialog must be non-null here, or the !! throws.
                ErrorUI().init(resource.message, resource.errors, sheet.dialog!!) {}
            }
        }
    }

}
