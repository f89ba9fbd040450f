/*
 * Both functions return the activity's current property value on every call; nothing is cached
 * here.
 */
package com.eldarel.pinkapp.ui.base

import androidx.activity.ComponentActivity

// The getter call forms the view-model producers use.
fun ComponentActivity.getDefaultViewModelProviderFactory() = defaultViewModelProviderFactory
fun ComponentActivity.getViewModelStore() = viewModelStore
