package com.eldarel.pinkapp.ui.account

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.eldarel.pinkapp.R
import com.eldarel.pinkapp.data.model.auth.User
import com.eldarel.pinkapp.data.model.auth.carFullName
import com.eldarel.pinkapp.ui.base.BaseFragment
import com.orhanobut.hawk.Hawk

/**
 * The captain's car as stored on the user: type, model and year, then its colour.
 */
class CarInfoFragment : BaseFragment() {

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = inflater.inflate(R.layout.fragment_car_info, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val user = Hawk.get<User>("user")
        view.findViewById<TextView>(R.id.carInfo).text = user.carFullName + "\n" + user.captainCar.carColor
    }
}
