// Stand-in for ML Kit's TextRecognizer (Chinese recognition is served by no registry): no OCR engine is served, so it reads no characters and reports no blocks.
package com.google.mlkit.vision.text;

import com.google.android.gms.tasks.Task;
import com.google.mlkit.vision.common.InputImage;

import java.util.Collections;

public class TextRecognizer {
    TextRecognizer() {
    }

    public Task<Text> process(InputImage image) {
        return Task.forResult(new Text(Collections.emptyList()));
    }
}
