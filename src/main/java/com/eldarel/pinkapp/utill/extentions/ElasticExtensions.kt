/*
 * Adds an onClick extension to five ElasticViews widget types, and each one registers an
 * ElasticFinishListener that calls the given lambda. The callback is the finish listener rather
 * than a plain click listener, so the lambda runs once the widget's elastic press animation has
 * completed. The five functions differ only in their receiver type.
 */
package com.eldarel.pinkapp.utill.extentions

import com.skydoves.elasticviews.ElasticButton
import com.skydoves.elasticviews.ElasticCardView
import com.skydoves.elasticviews.ElasticCheckButton
import com.skydoves.elasticviews.ElasticFinishListener
import com.skydoves.elasticviews.ElasticImageView
import com.skydoves.elasticviews.ElasticLayout

fun ElasticLayout.onClick(Clicked:()->Unit){
    this.setOnFinishListener(object : ElasticFinishListener{
        override fun onFinished() {
          Clicked()
        }
    })
}
fun ElasticCardView.onClick(Clicked:()->Unit){
    this.setOnFinishListener(object : ElasticFinishListener{
        override fun onFinished() {
            Clicked()
        }
    })
}
fun ElasticImageView.onClick(Clicked:()->Unit){
    this.setOnFinishListener(object : ElasticFinishListener{
        override fun onFinished() {
            Clicked()
        }
    })
}
fun ElasticButton.onClick(Clicked:()->Unit){
    this.setOnFinishListener(object : ElasticFinishListener{
        override fun onFinished() {
            Clicked()
        }
    })
}
fun ElasticCheckButton.onClick(Clicked:()->Unit){
    this.setOnFinishListener(object : ElasticFinishListener{
        override fun onFinished() {
            Clicked()
        }
    })
}
