package talvator.core

import android.content.Context
import android.graphics.Rect
import atak.core.aqp
import atak.core.aqq
import com.google.mlkit.vision.common.InputImage
import com.google.mlkit.vision.face.Face
import com.google.mlkit.vision.objects.DetectedObject
import com.google.mlkit.vision.text.Text
import talvator.bng.MlKitHelper

/**
 * Runs each enabled detector on one image and broadcasts the combined results once every started
 * detector has reported.
 */
class MediaAnalyzer(
    @aqp private val context: Context,
    private val enableText: Boolean,
    private val enableFaces: Boolean,
    private val enableObjects: Boolean,
    @aqp private val recognitionFactory: MlKitHelper = MlKitHelper()) {

    @aqq
    private val logTag: String? = MediaAnalyzer::class.simpleName

    @aqp
    private var textBoxes: Map<String, Rect> = mutableMapOf()
    @aqp
    private var faceBoxes: MutableList<Rect> = mutableListOf()
    @aqp
    private var objectBoxes: MutableList<Rect> = mutableListOf()
    @aqp
    private var sourceUri: String = ""
    /**
     * pendingCount counts the detectors started by analyze, and completedCount counts their
     * callbacks, failures included.
     */
    private var pendingCount: Int = 0
    private var completedCount: Int = 0

    private fun detectFaces(@aqp uri: String) {
        try {
            // Create the input image then run the detector with callback success and failure handling
            val image: InputImage = recognitionFactory.loadInputImage(context, uri)
            recognitionFactory.createFaceDetector().process(image)
                .addOnSuccessListener { faces ->
                    onFacesDetected(this, uri, faces)
                }
                .addOnFailureListener { e ->
                    onFaceError(this, uri, e)
                }
        } catch (e: Exception) {
            // Errors from building the image or the detector are logged here and not rethrown.
            recognitionFactory.logError(this.logTag, "An unexpected error occurred whilst processing file ("+uri+")", e)
            checkAllComplete()
        }
    }

    @Suppress("UNCHECKED_CAST")
    private fun detectObjects(@aqp uri: String) {
        // Create the input image then run the detector with callback success and failure handling
        val image: InputImage = recognitionFactory.loadInputImage(context, uri)
        val task = recognitionFactory.createObjectDetector().process(image)
            .addOnSuccessListener { objects ->
                onObjectsDetected(this, uri, objects)
            }
            .addOnFailureListener { e ->
                onObjectError(this, uri, e)
            }
    }

    @Suppress("UNCHECKED_CAST")
    private fun detectText(@aqp uri: String) {
        // Create the input image then run the detector with callback success and failure handling
        val task = recognitionFactory.createTextRecognizer().process(recognitionFactory.loadInputImage(context, uri))
            .addOnSuccessListener { text ->
                onTextDetected(this, uri, text)
            }
            .addOnFailureListener { e ->
                onTextError(this, uri, e)
            }
    }

    @aqp
    private fun extractTextBoxes(@aqp texts: Text): Map<String, Rect> {
        val map: MutableMap<String, Rect> = mutableMapOf()
        for (block in texts.textBlocks) {
            // Lines are joined with single spaces and the trailing space is trimmed, so lines "GO"
            // and "NOW" give the key "GO NOW".
            var blockText = ""
            for (line in block.lines) {
                blockText += line.text+" "
            }
            // Blocks with identical text share one key, so the later block's box replaces the
            // earlier one.
            map[blockText.trim()] = block.boundingBox
        }
        return map
    }

    /**
     * Results are sent only when the counts match exactly. With text and faces enabled the total
     * is 2, so the broadcast follows the second success. Neither count is reset here.
     */
    private fun checkAllComplete() {
        // If all tasks have completed, the discovered data should be sent to the plugin via an intent
        completedCount++
        if (completedCount == pendingCount) {
            broadcastResults(sourceUri, textBoxes, faceBoxes, objectBoxes)
        }
    }

    private fun broadcastResults(@aqp uri: String, @aqp texts: Map<String, Rect>, @aqp faces: MutableList<Rect>, @aqp objects: MutableList<Rect>) {
        // All items discovered within the image will be added to an intent and sent back to the plugin for further
        // processing
        try {
            // Create the intent for the processing-complete action
            val broadcastIntent = recognitionFactory.createIntent(
                ImageProcessingKeys.ACTION_PROCESSING_COMPLETE
            )

            // Add each of the discovered data items to the intent
            broadcastIntent.putExtra(ImageProcessingKeys.KEY_SRC_IMAGE, uri)
            // Keys and values come from the same insertion-ordered map, so text[i] pairs with
            // textBoxes[i].
            broadcastIntent.putExtra(ImageProcessingKeys.KEY_TEXT, texts.keys.toTypedArray())
            broadcastIntent.putExtra(ImageProcessingKeys.KEY_TEXT_BOXES, texts.values.toTypedArray())
            broadcastIntent.putExtra(ImageProcessingKeys.KEY_FACE_BOXES, faces.toTypedArray())
            broadcastIntent.putExtra(ImageProcessingKeys.KEY_OBJECT_BOXES, objects.toTypedArray())

            // Send the intent
            context.sendBroadcast(broadcastIntent)
        } catch (e: Exception) {
            // A failed send is logged and the results are dropped.
            recognitionFactory.logError(this.logTag, "An unexpected error occurred whilst sending results back to plugin", e)
        }
    }

    fun analyze(@aqp uri: String) {
        // The broadcast reports whichever URI was set most recently.
        sourceUri = uri
        // Every enabled detector is counted before any starts, so the total already includes every
        // callback that may follow, also a failure counted while analyze is still running.
        pendingCount += listOf(enableText, enableFaces, enableObjects).count { it }
        if (enableText) {
            detectText(uri)
        }
        if (enableFaces) {
            detectFaces(uri)
        }
        if (enableObjects) {
            detectObjects(uri)
        }
    }

    /**
     * These callbacks take the analyzer explicitly and write the results into its fields.
     */
    private companion object {
        private fun onFacesDetected(
                analyzer: MediaAnalyzer,
                @aqp uri: String,
                @aqp faces: List<Face>
        ) {
            analyzer.recognitionFactory.logDebug(analyzer.logTag, "Face extraction completed successfully for file ("+uri+")")
            // Each success replaces the whole list instead of appending to it.
            analyzer.faceBoxes = faces.map { it.boundingBox }.toMutableList()
            analyzer.checkAllComplete()
        }

        /**
         * Failures are logged and count toward completion.
         */
        private fun onFaceError(analyzer: MediaAnalyzer, @aqp uri: String, @aqp e: Exception) {
            analyzer.recognitionFactory.logError(
                    analyzer.logTag,
                    "Unable to extract faces from file (${uri})",
                    e
            )
            analyzer.checkAllComplete()
        }

        private fun onObjectsDetected(
                analyzer: MediaAnalyzer,
                @aqp uri: String,
                @aqp objects: List<DetectedObject>
        ) {
            analyzer.recognitionFactory.logDebug(analyzer.logTag, "Object extraction completed successfully for file ($uri)")
            analyzer.objectBoxes = objects.map { it.boundingBox }.toMutableList()
            analyzer.checkAllComplete()
        }

        private fun onObjectError(analyzer: MediaAnalyzer, @aqp uri: String, @aqp e: Exception) {
            analyzer.recognitionFactory.logError(analyzer.logTag, "Unable to extract objects from file ($uri)", e)
            analyzer.checkAllComplete()
        }

        private fun onTextDetected(
                analyzer: MediaAnalyzer,
                @aqp uri: String,
                @aqp text: Text
        ) {
            analyzer.recognitionFactory.logDebug(analyzer.logTag, "Text extraction completed successfully for file ($uri)")
            analyzer.textBoxes = analyzer.extractTextBoxes(text)
            analyzer.checkAllComplete()
        }

        private fun onTextError(analyzer: MediaAnalyzer, @aqp uri: String, @aqp e: Exception) {
            analyzer.recognitionFactory.logError(analyzer.logTag, "Unable to extract text from file ($uri)", e)
            analyzer.checkAllComplete()
        }
    }
}
