package com.eldarel.pinkapp.data.api.client

enum class Status { SUCCESS, ERROR, LOADING }
