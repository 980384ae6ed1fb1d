/*
 * Wraps Android logging and ML Kit vision clients in plain instance methods. A caller loads an
 * InputImage from a URI string, then runs it through a face detector, an object detector or a
 * Chinese-script text recognizer, each built with fixed options. The helper holds no state, so its
 * methods can be called in any order. Lists of Rect are read back from Intent extras, and the
 * static expandRect pads a box by a fixed margin.
 */
package talvator.bng

import android.content.Context
import android.content.Intent
import android.graphics.Rect
import android.net.Uri
import android.os.Parcelable
import android.util.Log

import com.google.mlkit.vision.common.InputImage
import com.google.mlkit.vision.face.FaceDetection
import com.google.mlkit.vision.face.FaceDetector
import com.google.mlkit.vision.face.FaceDetectorOptions
import com.google.mlkit.vision.objects.ObjectDetection
import com.google.mlkit.vision.objects.ObjectDetector
import com.google.mlkit.vision.objects.defaults.ObjectDetectorOptions
import com.google.mlkit.vision.text.TextRecognition
import com.google.mlkit.vision.text.TextRecognizer
import com.google.mlkit.vision.text.chinese.ChineseTextRecognizerOptions

open class MlKitHelper {

    fun logDebug(tag : String?, message : String ) : Int {
        return Log.d(tag, message)
    }

    fun logError(tag : String?, message : String, e : Exception) : Int {
        return Log.e(tag, message, e)
    }

    fun loadInputImage(context: Context, uri : String ) : InputImage{
        return InputImage.fromFilePath(context, Uri.parse(uri))
    }

    fun createFaceDetector() : FaceDetector {
        // Accurate mode with landmarks and classification turned off; the 0.01 minimum face size
        // lets very small faces be reported.
        val options : FaceDetectorOptions = FaceDetectorOptions.Builder()
            .setPerformanceMode(FaceDetectorOptions.PERFORMANCE_MODE_ACCURATE)
            .setLandmarkMode(FaceDetectorOptions.LANDMARK_MODE_NONE)
            .setClassificationMode(FaceDetectorOptions.CLASSIFICATION_MODE_NONE)
            .setMinFaceSize(0.01f)
            .build()
        return FaceDetection.getClient(options)
    }

    fun createObjectDetector() : ObjectDetector {
        // Single-image mode fits still pictures from loadInputImage, with several objects per
        // image and coarse classification enabled.
        val options : ObjectDetectorOptions = ObjectDetectorOptions.Builder()
            .setDetectorMode(ObjectDetectorOptions.SINGLE_IMAGE_MODE)
            .enableMultipleObjects()
            .enableClassification()
            .build()
        return ObjectDetection.getClient(options)
    }

    fun createTextRecognizer() : TextRecognizer {
        return TextRecognition.getClient(
            ChineseTextRecognizerOptions.Builder().build()
        )
    }

    fun createIntent(action: String) : Intent {
        return Intent(action)
    }

    fun getRectExtras(key : String, intent: Intent) : List<Rect> {
        // The extra is read as a serialized array and any element that is not a Rect is dropped; a
        // missing extra yields an empty list.
        val parcelables : Array<Parcelable>? = intent.getSerializableExtra(key) as Array<Parcelable>?
        return parcelables?.filterIsInstance<Rect>() ?: listOf()
    }

    companion object {
        // Grows the rectangle by 20 pixels on every side.
        fun expandRect(left: Int, top: Int, right: Int, bottom: Int) : Rect {
            // For (10, 10, 50, 50) this gives (-10, -10, 70, 70); nothing clamps the result, so
            // edges near zero go negative.
            return Rect(left - 20, top - 20, right + 20, bottom + 20)
        }
    }

}
