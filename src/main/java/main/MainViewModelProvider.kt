package main

import com.pritefen.view.MainViewModel

/** An activity that holds the app's MainViewModel. */
interface MainViewModelProvider {
    fun mainViewModel(): MainViewModel
}
