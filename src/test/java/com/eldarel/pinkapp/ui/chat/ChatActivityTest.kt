/*
 * Drives ChatActivity against Firestore and the recorded pushes. Each test creates an order
 * through OrderKit, signs one side in and builds the activity with the order as JSON. conversation
 * reads the order's stored conversation and messages counts the list's adapter items, so the tests
 * check both what is stored and what is shown. Gallery picks go through OrderKit.pickFromGallery,
 * which answers the picker's activity result with a file uri.
 */
package com.eldarel.pinkapp.ui.chat

import android.content.Intent
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.eldarel.pinkapp.R
import com.eldarel.pinkapp.data.model.order.Order
import com.eldarel.pinkapp.stub.ApiServer
import com.eldarel.pinkapp.ui.orders.OrderKit
import com.eldarel.pinkapp.ui.orders.OrderKit.details
import com.eldarel.pinkapp.ui.orders.OrderKit.pickFromGallery
import com.eldarel.pinkapp.ui.orders.OrderKit.picture
import com.eldarel.pinkapp.ui.orders.OrderKit.signIn
import com.eldarel.pinkapp.Screen.texts
import com.eldarel.pinkapp.Screen.waitFor
import com.eldarel.pinkapp.utill.extentions.toJson
import com.eldarel.pinkapp.utill.withCurrency
import com.google.firebase.firestore.FirebaseFirestore
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import java.io.File

/** Chat about an order: text, gallery image and read flag on the user's side, the bill on the captain's. */
@RunWith(RobolectricTestRunner::class)
class ChatActivityTest {

    /**
     * Returns the controller rather than the activity, so a test can later pause, stop and destroy
     * it.
     */
    private fun open(order: Order) = Robolectric.buildActivity(ChatActivity::class.java,
        Intent(OrderKit.app, ChatActivity::class.java).putExtra("order", order.toJson())).setup()

    /**
     * single() fails unless exactly one conversation exists for the order. result reads the task
     * without waiting, so the query must already be complete when it is called.
     */
    private fun conversation(order: Order) =
        FirebaseFirestore.getInstance().collection("conversations").whereEqualTo("order_id", order.id).get().result.documents.single()

    /**
     * Counts the adapter's items rather than the laid-out views, so rows scrolled off screen are
     * counted too.
     */
    private val ChatActivity.messages get() = findViewById<RecyclerView>(R.id.recycler).adapter!!.itemCount

    @Test
    fun userSendsATextAndAGalleryImageThatTheCaptainIsPushed() {
        val (user, captain, order) = OrderKit.order(2)
        signIn(user)
        val screen = open(order)
        val chat = screen.get()
        chat.findViewById<EditText>(R.id.inputMessage).setText("At the door")
        chat.findViewById<View>(R.id.sendButton).performClick()
        waitFor("the text") { chat.messages == 1 }
        // A new message from the user leaves the conversation marked unread.
        assertEquals(false, conversation(order)["is_read"])
        // Waits for a push addressed to the captain's device key; each recorded push is a JSON
        // object whose data holds the message body.
        waitFor("the push") { ApiServer.pushes.lastOrNull()?.get("to")?.asString == captain.userDevice.deviceKey }
        val push = ApiServer.pushes.last()
        assertEquals("At the door", push["data"].asJsonObject["body"].asString)

        // A second gallery image whose file has the same path is stored apart from the first.
        val image = picture()
        chat.pickFromGallery(image) { chat.findViewById<View>(R.id.attachImgButton).performClick() }
        waitFor("the image") { chat.messages == 2 }
        assertEquals(1, chat.chatMessages.last().viewType)
        // Rewriting the same file with other bytes keeps the uri unchanged; a distinct count of 2
        // shows that the two uploads got different stored values.
        File(image.path!!).writeBytes(byteArrayOf(1, 2, 3))
        chat.pickFromGallery(image) { chat.findViewById<View>(R.id.attachImgButton).performClick() }
        waitFor("the second image") { chat.messages == 3 }
        assertEquals(2, chat.chatMessages.filter { it.type == "IMG" }.map { it.value }.distinct().size)

        chat.onBackPressed()
        waitFor("the read flag") { conversation(order)["is_read"] == true }
        // The closed chat no longer listens: a later message reaches no list of it.
        screen.pause().stop().destroy()
        // The message is written straight into the conversation's messages collection after
        // destroy; the destroyed activity is used only to build its timestamp.
        FirebaseFirestore.getInstance().collection("conversations/${conversation(order).id}/messages")
            .add(mapOf("created" to chat.getTimestamp(), "sender_id" to captain.id, "type" to "TXT", "value" to "Late"))
        OrderKit.idle()
        // Three is the count from before destroy, so the late message was not added.
        assertEquals(3, chat.chatMessages.size)
    }

    @Test
    fun captainsBillNeedsItsPictureAndThenReachesOrderAndChat() {
        val (_, captain, order) = OrderKit.order(2)
        signIn(captain)
        val chat = open(order).get()
        chat.findViewById<View>(R.id.attachButton).performClick()
        val dialog = ShadowDialog.getLatestDialog()
        dialog.findViewById<EditText>(R.id.inputValue).setText(".") // a decimal begun with its point
        // A lone decimal point reads as zero, so the price line shows 0.0 with the currency.
        assertEquals(withCurrency("0.0"), dialog.findViewById<TextView>(R.id.invoicePriceTxt).text.toString())
        dialog.findViewById<EditText>(R.id.inputValue).setText("50")
        dialog.findViewById<View>(R.id.button).performClick()
        OrderKit.idle()
        // Sending 50 without a picture shows this message inside the dialog and leaves
        // hasSetInvoiceCost at 0. The texts are passed as the assertion message so a failure shows
        // what was on screen.
        assertTrue(texts(dialog.window!!.decorView).toString(), "Please attach the bill picture" in texts(dialog.window!!.decorView))
        assertEquals(0, details(captain, order.id).hasSetInvoiceCost)

        // Add opens the picker sheet from inside the bill dialog; after the pick, the thumbnail
        // shows.
        chat.pickFromGallery(picture()) { dialog.findViewById<View>(R.id.add).performClick() }
        assertTrue(dialog.findViewById<View>(R.id.thumbnail).isShown)
        dialog.findViewById<View>(R.id.button).performClick()
        // A bill with its picture produces one image message and one text message and sets
        // hasSetInvoiceCost to 1. Sorting keeps the check independent of the order the messages
        // arrive in.
        waitFor("the bill and its two messages") { chat.messages == 2 }
        assertEquals(1, details(captain, order.id).hasSetInvoiceCost)
        assertEquals(listOf("IMG", "TXT"), chat.chatMessages.map { it.type }.sorted())
        // The bill entry hides while the chat stays open.
        waitFor("the bill entry to go") { !chat.findViewById<View>(R.id.addBillView).isShown }
        assertFalse(chat.isFinishing)
    }
}
