/*
 * Opens a bank picker sheet for the driver registration form and keeps its results on the
 * activity. The sheet receives the cached bank list and the current selection. Any list it hands
 * back replaces cachedBankList, so later clicks pass it in again, and a picked bank becomes
 * selectedBank and is shown as filled.
 */
package com.eldarel.pinkapp.ui.auth

import android.view.View
import com.eldarel.pinkapp.R
import com.eldarel.pinkapp.data.model.general.Bank
import com.eldarel.pinkapp.databinding.LayoutDriverReg3Binding
import com.eldarel.pinkapp.ui.general.BanksSheet
import com.eldarel.pinkapp.utill.extentions.color

class BankClickListener(private val binding: LayoutDriverReg3Binding,
                                            private val activity: DriverRegActivity): View.OnClickListener {
    override fun onClick(v: View?) {
        BanksSheet(
            activity.cachedBankList,
            activity.selectedBank,
            { list: List<Bank> ->
                activity.cachedBankList = list
            },
            { item: Bank ->
                activity.selectedBank = item
                binding.bank.text = activity.selectedBank?.name
                binding.bank.setTextColor(color(activity.resources, R.color.blueGery))
                binding.bank.typeface = activity.boldFont
            }
        ).show(activity.supportFragmentManager, "")
    }

}
