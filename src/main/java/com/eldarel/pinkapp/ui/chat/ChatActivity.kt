/*
 * Shows the chat for one order, which arrives as a JSON "order" extra and is parsed with Gson; a
 * Firestore snapshot listener on "conversations", filtered by the order id, supplies the messages
 * shown through ChatAdapter. Text is sent through addMessageToFirestore, and gallery or camera
 * images are uploaded to Firebase Storage before a completion listener posts them. A captain on a
 * qualifying delivery order can open a bill dialog; a successful order update from orderViewModel
 * then uploads the bill image and posts a text summary. The shared fields fromDialog and
 * invoiceImage decide whether a picked image goes to the dialog thumbnail or straight into the
 * chat.
 */
package com.eldarel.pinkapp.ui.chat

import android.Manifest
import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.os.Bundle
import android.provider.MediaStore
import android.view.Gravity
import android.view.Window
import android.view.WindowManager
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.core.content.FileProvider
import com.fondesa.kpermissions.extension.permissionsBuilder
import com.fondesa.kpermissions.request.PermissionRequest
import com.google.firebase.Timestamp
import com.google.firebase.firestore.DocumentSnapshot
import com.google.firebase.firestore.FirebaseFirestore
import com.google.firebase.firestore.ListenerRegistration
import com.google.firebase.storage.FirebaseStorage
import com.google.gson.reflect.TypeToken
import com.eldarel.pinkapp.data.api.client.Status
import com.eldarel.pinkapp.data.model.ChatMessage
import com.eldarel.pinkapp.data.model.auth.User
import com.eldarel.pinkapp.data.model.order.Order
import com.eldarel.pinkapp.databinding.ActivityChatBinding
import com.eldarel.pinkapp.databinding.DialogBillBinding
import com.eldarel.pinkapp.ui.base.BaseActivity
import com.eldarel.pinkapp.utill.ErrorUI
import com.eldarel.pinkapp.utill.withCurrency
import com.eldarel.pinkapp.utill.extentions.gone
import com.eldarel.pinkapp.utill.extentions.log
import com.eldarel.pinkapp.utill.extentions.onClick
import com.eldarel.pinkapp.utill.extentions.round
import com.eldarel.pinkapp.utill.extentions.setPhoto
import com.eldarel.pinkapp.utill.extentions.setPhotoRotate
import com.eldarel.pinkapp.utill.extentions.setTextWatcher
import com.eldarel.pinkapp.utill.extentions.showSuccessAlert
import com.eldarel.pinkapp.utill.extentions.slideUp
import com.eldarel.pinkapp.utill.extentions.tintHex
import com.eldarel.pinkapp.utill.extentions.toPrintableString
import com.eldarel.pinkapp.utill.extentions.toast
import com.eldarel.pinkapp.utill.extentions.toPx
import com.eldarel.pinkapp.utill.extentions.visible
import com.eldarel.pinkapp.utill.extentions.withDelay
import com.eldarel.pinkapp.utill.helpers.FileHelper
import com.eldarel.pinkapp.viewmodels.OrderViewModel
import com.orhanobut.hawk.Hawk
import java.io.File
import java.io.IOException
import java.util.Calendar
import java.util.Objects
import java.util.UUID
import com.eldarel.pinkapp.utill.extentions.GsonUtil
import com.eldarel.pinkapp.R

class ChatActivity : BaseActivity() {
    internal val orderViewModel: OrderViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The binding must be set before observe, setToolbarData and the click listeners below,
        // because all of them reach views through it.
        binding = ActivityChatBinding.inflate(layoutInflater)
        setContentView(binding.root)

        rootRef = FirebaseFirestore.getInstance()
        storageRef = FirebaseStorage.getInstance()
        observe()
        // chatOpenNow stays true until onDestroy sets it back to false; ChatNewMessages is cleared
        // each time the screen opens.
        Hawk.put("chatOpenNow", true)
        Hawk.put("ChatNewMessages", false)

        // The toolbar, adapter and message listener are all set up only when the extra is present,
        // because each of them reads order.
        intent.getStringExtra("order")?.let {
            val type = object : TypeToken<Order>() {}.type
            order = GsonUtil.gson.fromJson(it, type)
            setToolbarData()
            initAdapter()
            getMessages()
        }

        // One request covers the camera and both storage permissions. The chat attach button and
        // both bill dialog buttons trigger it, and PermissionResultListener handles the outcome.
        kPermission = permissionsBuilder(Manifest.permission.CAMERA,
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE).build()
        kPermission.addListener(PermissionResultListener(this))

        binding.sendButton.onClick(SendMessageAction(binding, this))

        binding.attachImgButton.setOnClickListener {
            kPermission.send()
        }

        binding.attachButton.setOnClickListener {
            showBillDialog()
        }

        binding.backButton.setOnClickListener {
            onBackPressed()
        }

        binding.fabClose.setOnClickListener(PicViewClickListener(binding))
    }

    override fun onDestroy() {
        super.onDestroy()
        log("onDestroy")
        Hawk.put("chatOpenNow", false)
        // Detaching every stored snapshot registration stops Firestore from calling back into this
        // activity's views after it is destroyed.
        listeners.forEach { it.remove() }
    }

    //region Variables
    lateinit var rootRef: FirebaseFirestore
    private lateinit var storageRef: FirebaseStorage
    lateinit var binding: ActivityChatBinding
    lateinit var order: Order
    lateinit var adapter: ChatAdapter
    /**
     * This same list instance is handed to ChatAdapter in initAdapter.
     */
    var chatMessages = mutableListOf<ChatMessage>()
    /**
     * invoiceTxt and totalTxt are placed into the bill summary message that observe posts after a
     * successful order update.
     */
    var invoiceTxt = ""
    var totalTxt = ""
    /**
     * This holds the bill image picked or captured while the dialog is open. resetViews treats a
     * non-null value as a bill submission, and resetBillDialog clears it.
     */
    var invoiceImage: Uri? = null
    private lateinit var kPermission: PermissionRequest
    private lateinit var dialogBillBinding: DialogBillBinding
    private var fromTracking = false
    /**
     * When true, gallery and camera results fill the bill dialog thumbnail instead of being
     * uploaded to the chat.
     */
    var fromDialog = false
    internal val listeners = mutableListOf<ListenerRegistration>()
    //endregion

    private fun setToolbarData() {
        with(binding) {
            val loggedUser = Hawk.get<User>("user")
            // When the logged-in user is the order's captain, the title is the order name;
            // otherwise it is the captain's name, with a missing last name replaced by an empty
            // string.
            nameTxt.text = if (order.captain.id == loggedUser.id) {
                order.name
            } else {
                "${order.captain.firstName} ${order.captain.lastName ?: ""}"
            }
            orderNum.text = "${getString(R.string.order_num)} ${order.orderNumber}"
            statusTxt.text = order.statusObject.name
            statusTxt.backgroundTintList = resources.tintHex(order.statusObject.colorHex)
            pic.setPhoto(order.captain.image, this@ChatActivity)

            fromTracking = intent.getBooleanExtra("fromTracking", false)

            // The bill entry appears only when all four conditions hold. For example, a captain
            // whose delivery order has statusId 3 sees no bill view. Coming from tracking also
            // opens the dialog automatically after 500 ms.
            if (loggedUser.userType == "captain" && order.type == "delivery" && order.statusId == 2 && order.hasSetInvoiceCost == 0) {
                addBillView.visible()
                totalPriceTxt.text = withCurrency(round(order.totalPrice.toFloat()))
                if (fromTracking) withDelay(ShowBillDialogAction(binding, this@ChatActivity), 500)
            } else {
                addBillView.gone()
            }
        }
    }

    private fun getMessages() {
        val conversationsRef = rootRef.collection("conversations")

        // The listener fires on every change to the matching conversation documents. Its
        // registration is stored so that onDestroy can detach it.
        listeners += conversationsRef.whereEqualTo("order_id", order.id)
            .addSnapshotListener(ChatMessagesListener(this, conversationsRef))
    }

    /**
     * The fields must be created as a Timestamp, sender_id as a Long, and type and value as
     * Strings; a missing field or another type makes the cast throw.
     */
    internal fun getMessage(document: DocumentSnapshot): ChatMessage {
        val timestamp = document["created"] as Timestamp
        log(timestamp.toDate().toString())
        val senderId = document["sender_id"] as Long
        val type = document["type"] as String
        val value = document["value"] as String
        val loggedUser = Hawk.get<User>("user")
        // The view types are 0 for own text, 1 for own image, 2 for others' text, 3 for others'
        // image and 4 for any other type. For example, an "IMG" message from another sender id
        // gives 3.
        val viewType = when {
            type == "TXT" && loggedUser.id == senderId.toInt() -> 0
            type == "IMG" && loggedUser.id == senderId.toInt() -> 1
            type == "TXT" && loggedUser.id != senderId.toInt() -> 2
            type == "IMG" && loggedUser.id != senderId.toInt() -> 3
            else -> 4
        }
        return ChatMessage(document.id, value, type, senderId.toInt(), timestamp, viewType)
    }

    private fun resetReadValue() {
        val conversationsRef = rootRef.collection("conversations")

        // This fetches every conversation document for this order once, and ResetReadListener
        // processes the result.
        conversationsRef.whereEqualTo("order_id", order.id)
            .get().addOnCompleteListener(ResetReadListener(conversationsRef))
    }

    internal fun addMessageToFirestore(message: String) {
        val loggedUser = Hawk.get<User>("user")
        val conversationsRef = rootRef.collection("conversations")

        // This fetches the order's conversation documents first; AddMessageCompleteListener writes
        // the message using that result, the sender and the text.
        conversationsRef.whereEqualTo("order_id", order.id)
            .get().addOnCompleteListener(AddMessageCompleteListener(this, conversationsRef, loggedUser, message))
    }

    internal fun getTimestamp(): Timestamp {
        // The timestamp comes from the device clock, not the server.
        return Timestamp(Calendar.getInstance().time)
    }

    //region Image upload
    val galleryContent = registerForActivityResult(ActivityResultContracts.GetContent()) { uriFrom: Uri? ->
        uriFrom?.let {
            // GetContent returns null when the user cancels, so nothing happens in that case.
            if (fromDialog) {
                invoiceImage = it
                dialogBillBinding.thumb.visible()
                dialogBillBinding.add.gone()
                dialogBillBinding.thumbnail.setPhoto(it, this, 20.toPx)
            } else {
                binding.progressView.visible()
                addImageToFirestore(it)
            }
        }
    }

    private fun addImageToFirestore(uriFrom: Uri) {
        val loggedUser = Hawk.get<User>("user")
        // Each upload gets its own stored name, so images whose local URIs share a path never
        // overwrite one another.
        val messageRef = storageRef.reference.child("images/" + UUID.randomUUID() + "_" + uriFrom.lastPathSegment)

        // AddImageSuccessListener receives the storage reference and the sender to post the image.
        // On failure the user only sees a toast.
        messageRef.putFile(uriFrom).addOnSuccessListener(AddImageSuccessListener(this, messageRef, loggedUser)).addOnFailureListener {
            it.printStackTrace()
            getString(R.string.img_up_fail).toast(this)
        }
    }

    /**
     * Only RESULT_OK is handled. The captured file is read through invoiceImage, which must hold
     * the camera output location by then, and is replaced by the compressed copy's URI. If
     * compression yields null, the result is dropped.
     */
    private val startForCameraResult = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result: ActivityResult ->
        if (result.resultCode == Activity.RESULT_OK) {
            val resultIntent: Intent? = result.data
            log(resultIntent.toString())
            resultIntent?.extras?.toPrintableString()
            val imageFile = FileHelper.getCompressedImage(invoiceImage!!, this)
            imageFile?.let {
                val uriFrom = Uri.fromFile(it)
                if (fromDialog) {
                    invoiceImage = uriFrom
                    dialogBillBinding.thumb.visible()
                    dialogBillBinding.add.gone()
                    dialogBillBinding.thumbnail.setPhotoRotate(uriFrom, this, 20.toPx)
                } else {
                    binding.progressView.visible()
                    addImageToFirestore(uriFrom)
                }
            }
        }
    }

    /**
     * This runs after a send. A non-null invoiceImage marks the send as a bill submission, so the
     * loading dialog is closed, success is shown, the toolbar is re-evaluated and the dialog state
     * is reset.
     */
    internal fun resetViews() {
        binding.inputMessage.setText("")
        binding.progressView.gone()

        invoiceImage?.let {
            loading.dismiss()
            showSuccessAlert(getString(R.string.bill_sent_success))
            setToolbarData()
            resetBillDialog(dialogBillBinding)
            binding.addBillView.gone()
        }
    }
    //endregion

    private fun initAdapter() {
        // The adapter callback passes an image to the full-screen viewer; fabClose's listener
        // closes it again.
        adapter = ChatAdapter(chatMessages, this) {
            with(binding) {
                photoView.setPhoto(it, this@ChatActivity)
                picView.slideUp()
            }
        }
        binding.recycler.adapter = adapter
    }

    override fun onBackPressed() {
        // The read-reset query is started first, and the actual back navigation follows 100 ms
        // later.
        resetReadValue()
        withDelay({ super.onBackPressed() }, 100)
    }

    //region Bill
    internal fun showBillDialog() {
        // The dialog is full-width, as tall as its content, centered and dims the background by
        // half. It cannot be cancelled, so only its own buttons dismiss it.
        val dialog = Dialog(this, R.style.FullScreenDialogStyle)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        Objects.requireNonNull(dialog.window)?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialog.window!!.setGravity(Gravity.CENTER)
        val lp = WindowManager.LayoutParams()
        lp.copyFrom(dialog.window!!.attributes)
        lp.width = WindowManager.LayoutParams.MATCH_PARENT
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT
        lp.dimAmount = 0.5f
        dialog.window!!.attributes = lp
        dialog.window!!.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
        // dialogBillBinding is replaced each time the dialog opens. The gallery, camera and
        // observe paths use it, so this method must run before those paths touch it.
        dialogBillBinding = DialogBillBinding.inflate(layoutInflater)
        dialog.setContentView(dialogBillBinding.root)
        dialog.setCancelable(false)
        dialog.setCanceledOnTouchOutside(false)
        dialog.show()

        with(dialogBillBinding) {
            // The invoice line starts at 0.0, and the total shows order.totalPrice until an
            // invoice value is typed.
            deliveryPriceTxt.text = withCurrency(round(order.distanceCost.toFloat()))
            invoicePriceTxt.text = withCurrency("0.0")
            totalPriceTxt.text = withCurrency(round(order.totalPrice.toFloat()))

            // Close, submit and the value watcher each receive the dialog binding, the activity
            // and the dialog.
            close.setOnClickListener(ResetBillClickListener(this, this@ChatActivity, dialog))
            add.setOnClickListener {
                fromDialog = true
                kPermission.send()
            }
            fabEdit.setOnClickListener {
                fromDialog = true
                kPermission.send()
            }
            button.setOnClickListener(SubmitBillClickListener(this, this@ChatActivity, dialog))
            inputValue.setTextWatcher(InvoiceValueChangeAction(this, this@ChatActivity, dialog))
        }
    }

    /**
     * Clearing invoiceImage and fromDialog sends later image picks back to the plain chat upload
     * path.
     */
    internal fun resetBillDialog(binding: DialogBillBinding) {
        binding.add.visible()
        binding.thumb.gone()
        invoiceImage = null
        fromDialog = false
    }
    //endregion

    private fun observe() {
        // LOADING shows the loading dialog and ERROR hands off to ErrorUI. SUCCESS needs non-null
        // response data, a non-null invoiceImage and an inflated dialog binding.
        orderViewModel.orderResponse.observe(this) {
            when (it.status) {
                Status.LOADING -> {
                    loading.show()
                }

                Status.SUCCESS -> {
                    binding.progressView.visible()

                    invoiceImage?.path?.let {
                        log(it)
                    }

                    // The server's returned order replaces the local copy, so the dialog totals
                    // below show updated values.
                    order = it.data?.order!!
                    // The image upload and the summary message below are started independently,
                    // and each completes on its own.
                    addImageToFirestore(invoiceImage!!)

                    with(dialogBillBinding) {
                        deliveryPriceTxt.text = withCurrency(round(order.distanceCost.toFloat()))
                        invoicePriceTxt.text = withCurrency("0.0")
                        totalPriceTxt.text = withCurrency(round(order.totalPrice.toFloat()))

                        // The summary has three lines, for example "delivery = 5.0", "order bill =
                        // " plus invoiceTxt, and "total = " plus totalTxt.
                        val summary = getString(R.string.delivery) + " = " + withCurrency(round(order.distanceCost.toFloat())) + "\n" + getString(R.string.order_bill) +" = " + invoiceTxt +"\n" + getString(R.string.total)+" = " + totalTxt
                        addMessageToFirestore(summary)
                    }
                }

                Status.ERROR -> {
                    loading.dismiss()
                    ErrorUI().init(it.message, it.errors, this) {
                    }
                }

                else -> {}
            }
        }
    }

    /**
     * The camera launches only when an activity resolves ACTION_IMAGE_CAPTURE and the image file
     * is created; on an IOException nothing launches.
     */
    internal fun launchCamera() {
        // Create camera intent
        val takePictureIntent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
        // Ensure that there's a camera activity to handle the intent
        takePictureIntent.resolveActivity(packageManager)?.also {
            // Create the File where the photo should go
            val photoFile: File? = try {
                FileHelper.createImageFile(this, LaunchCameraResultHandler(takePictureIntent, this@ChatActivity))
            } catch (ex: IOException) {
                // Error occurred while creating the File
                ex.printStackTrace()
                null
            }
            // Continue only if the File was successfully created
            photoFile?.also {
                // The FileProvider authority string must match a provider declared in the
                // manifest, or getUriForFile throws.
                val photoURI: Uri = FileProvider.getUriForFile(
                    this,
                    "com.eldarel.pinkapp.fileprovider",
                    it
                )
                // EXTRA_OUTPUT makes the camera write the full-size photo to this URI rather than
                // returning a thumbnail.
                takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoURI)
                startForCameraResult.launch(takePictureIntent)
            }
        }
    }
}
