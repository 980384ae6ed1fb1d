/*
 * Draws a circle whose colour pulses between two colours in a loop and whose opacity eases toward
 * a target that can be changed. The constructor writes one ring of vertices into a native-order
 * buffer and schedules colour and scale keyframes on a looping Timeline. Each draw call advances
 * the AnimatedFloat fields and the timeline, then reads the channels for the draw. Timeline fires
 * each Keyframe once per loop by calling animateTo on its target, and that AnimatedFloat then
 * eases from its current value over one second. All progress is read from the clock during draw,
 * so draw has to be called every frame.
 */
package talvator.core

import android.graphics.Color
import android.opengl.GLES10
import android.opengl.GLES20
import android.os.SystemClock
import com.galdetix.lang.Unsafe
import com.galdetix.opengl.b
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.nio.FloatBuffer
import java.util.LinkedList
import kotlin.math.cos
import kotlin.math.sin

class PulsingCircleRenderer(textureScale: Float, radius: Float, fromColor: Int, toColor: Int) {

    private lateinit var vertices: ByteBuffer
    private var vertexCount: Int = 0
    /**
     * Ticks in fixed steps of about 1/30 s and restarts after about 3 s. Within each pass the
     * colour is fromColor at 0 s, toColor at 1 s and fromColor again at 2 s.
     */
    private val pulseTimeline: Timeline = Timeline(0.033333335f, 3.0f, true)
    /**
     * The colour channels hold 0–255 values taken from Color.red, Color.green and Color.blue, and
     * draw divides them by 255.
     */
    private val redChannel: AnimatedFloat = AnimatedFloat(1.0f, 1.0f, false)
    private val greenChannel: AnimatedFloat = AnimatedFloat(1.0f, 1.0f, false)
    private val blueChannel: AnimatedFloat = AnimatedFloat(1.0f, 1.0f, false)
    /**
     * Starts at 0 and is sent toward 0.6 in initialize, so the circle fades in over the first
     * second.
     */
    private val alpha: AnimatedFloat = AnimatedFloat(0.0f, 1.0f, false)
    private val radiusScale: AnimatedFloat = AnimatedFloat(1.0f, 1.0f, false)

    init {
        initialize(textureScale, radius, fromColor, toColor)
    }

    private fun initialize(textureScale: Float, radius: Float, fromColor: Int, toColor: Int) {
        radiusScale.animateTo(1.0f)
        alpha.animateTo(0.6f)
        // The segment count grows with the radius at 12 per 20 units, with a floor of 4. A radius
        // of 50 gives 30 steps, 31 vertices and a vertexCount of 62.
        val steps: Int = Math.max((radius / 20.0f * 12.0f).toInt(), 4)
        // One extra vertex repeats angle 0 at 2π, which closes the ring.
        val verts: Int = steps + 1

        val stride: Double = (360.0 / steps) * Math.PI / 180.0
        this.vertexCount = verts * 2

        // Sized as verts * 16 bytes: four 4-byte floats per vertex, matching the four puts in the
        // loop below.
        vertices = Unsafe.a(verts * 16)
        vertices.order(ByteOrder.nativeOrder())
        // Writes go through this float view, whose position is separate from the byte buffer's;
        // draw rewinds the byte buffer itself.
        val verticesBuff: FloatBuffer = vertices.asFloatBuffer()
        var i = 0
        var x: Float = 0.0f
        var y: Float = 0.0f
        var angle: Double = 0.0

        while (i < verts) {
            x = cos(angle).toFloat()
            y = sin(angle).toFloat()
            verticesBuff.put(x * radius)
            verticesBuff.put(y * radius)
            // The texture coordinates use the same unit-circle point, scaled by textureScale
            // instead of radius.
            verticesBuff.put(x * textureScale)
            verticesBuff.put(y * textureScale)
            angle += stride
            i++
        }
        verticesBuff.rewind()
        // Keyframe times are in seconds on the timeline, and addKeyframe snaps each one down to a
        // multiple of the step.
        pulseTimeline.addKeyframe(0.0f, 0.9f, radiusScale)
        pulseTimeline.addKeyframe(0.0f, Color.red(fromColor).toFloat(), redChannel)
        pulseTimeline.addKeyframe(0.0f, Color.green(fromColor).toFloat(), greenChannel)
        pulseTimeline.addKeyframe(0.0f, Color.blue(fromColor).toFloat(), blueChannel)
        pulseTimeline.addKeyframe(1.0f, Color.red(toColor).toFloat(), redChannel)
        pulseTimeline.addKeyframe(1.0f, Color.green(toColor).toFloat(), greenChannel)
        pulseTimeline.addKeyframe(1.0f, Color.blue(toColor).toFloat(), blueChannel)
        pulseTimeline.addKeyframe(1.0f, 1.0f, radiusScale)
        pulseTimeline.addKeyframe(2.0f, Color.red(fromColor).toFloat(), redChannel)
        pulseTimeline.addKeyframe(2.0f, Color.green(fromColor).toFloat(), greenChannel)
        pulseTimeline.addKeyframe(2.0f, Color.blue(fromColor).toFloat(), blueChannel)
        pulseTimeline.addKeyframe(0.0f, 0.9f, radiusScale)
    }

    fun draw() {
        // The colour channels are advanced only inside pulseTimeline.update, through its keyframe
        // loop.
        radiusScale.update()
        alpha.update()
        pulseTimeline.update()
        val t: Float = alpha.value
        // t is read once, so the guarded calls before and after the draw either both happen in a
        // frame or neither does.
        if (t < 1.0f) {
            b.s(GLES20.GL_BLEND)
            b.h(GLES20.GL_SRC_ALPHA, GLES20.GL_ONE_MINUS_SRC_ALPHA)
        }
        b.b(
            redChannel.value / 255.0f,
            greenChannel.value / 255.0f,
            blueChannel.value / 255.0f,
            t
        )
        b.a(2.0f)
        b.c(GLES10.GL_VERTEX_ARRAY)
        // Resets the byte buffer's position to 0 before it is handed over, so reading starts at
        // the first vertex.
        vertices.rewind()

        b.a(2, GLES20.GL_FLOAT, 0, vertices)
        b.a(GLES20.GL_TRIANGLE_STRIP, 0, vertexCount)
        b.d(GLES10.GL_VERTEX_ARRAY)
        if (t < 1.0f)
            b.q(GLES20.GL_BLEND)
    }

    /**
     * Retargets the fade. The eased move starts from the current alpha and takes the one-second
     * duration of the AnimatedFloat.
     */
    fun setAlpha(alphaTarget: Float) { alpha.animateTo(alphaTarget) }

    private class Keyframe(
        val time: Float,
        val value: Float,
        val target: AnimatedFloat
    ) {

        /**
         * Timeline sets this when the keyframe fires and clears it on each loop reset, so a
         * keyframe fires at most once per pass.
         */
        var fired: Boolean = false
            private set

        fun markFired() { fired = true }

        fun clearFired() { fired = false }
    }

    /**
     * Eases a float from its current value to a target over duration seconds, using 3p²−2p³.
     * wrapDelta changes a delta only when wrapping is true, and every instance here is built with
     * false.
     */
    private class AnimatedFloat(initialValue: Float, duration: Float, val wrapping: Boolean) {

        private var startTime: Long
        private var started: Boolean
        private var delta: Float
        private var startValue: Float
        private var target: Float
        private val duration: Float
        private val wrapPeriod: Float
        var value: Float = initialValue
            set(v) {
                field = normalize(v)
            }
        init {
            started = false
            startTime = 0L
            delta = 0.0f
            startValue = 0.0f
            wrapPeriod = Float.POSITIVE_INFINITY
            this@AnimatedFloat.value = initialValue
            target = this@AnimatedFloat.value
            // A negative duration is clamped to 0.
            this@AnimatedFloat.duration = Math.max(0.0f, duration)
        }

        fun animateTo(newTarget: Float) {
            // With wrapping false and finite input, normalize and wrapDelta return their argument
            // unchanged, so delta is simply newTarget minus the current value.
            val startWrapped = wrapDelta(normalize(newTarget))
            val endWrapped = wrapDelta(this.value)
            this.target = newTarget
            this.startValue = this.value
            this.delta = wrapDelta(startWrapped - endWrapped)
            // startTime is set only when idle. Retargeting a running animation keeps the earlier
            // start, so the new move resumes at the elapsed fraction instead of starting at zero.
            if (!started)
                startTime = System.nanoTime()
            started = true
        }

        fun update() {
            if (started) {
                val currentNanos = System.nanoTime()
                // Elapsed nanoseconds are truncated to whole milliseconds, then converted to
                // seconds.
                val currentTime = ((currentNanos - startTime) / 1000000L) / 1000.0f
                val percentage = (currentTime / duration).toFloat()
                // Example with a duration of 1: after 0.25 s, p = 0.25 eases to 0.15625, and after
                // 0.5 s it eases to 0.5.
                val mappedPercentage = cubicEase(percentage)
                // Once p reaches 1, the value snaps to the target and the animation stays stopped
                // until the next animateTo.
                if (percentage >= 1.0f) {
                    value = target
                    started = false
                } else
                    value = startValue + (delta * mappedPercentage)
            }
        }

        private fun cubicEase(p: Float): Float {
            val p2: Float = p * p
            return (3.0f * p2) - ((2.0f * p) * p2)
        }

        /**
         * Any finite value strictly between -Float.MAX_VALUE and Float.MAX_VALUE is returned
         * unchanged. This includes the 0–255 colour values and the alpha and scale values here.
         */
        fun normalize(x: Float): Float {
            var x: Float = x
            if (x < MIN_VALUE) {
                while (x < MIN_VALUE) { x += Float.MAX_VALUE }
            } else if (x >= Float.MAX_VALUE)
                while (x >= Float.MAX_VALUE) { x -= Float.MAX_VALUE }
            return x
        }

        fun wrapDelta(delta: Float): Float {
            var delta  = delta
            if (wrapping) {
                if (delta > wrapPeriod / 2.0f)
                    return delta - Float.MAX_VALUE
                else if (delta < (-(wrapPeriod) / 2.0f))
                    delta += Float.MAX_VALUE
            }
            return delta
        }

        companion object {
            const val MIN_VALUE = -3.4028235E38f
        }
    }

    private class Timeline(
        val step: Float,
        duration: Float,
        val looping: Boolean
    ) {
        private val keyframes: MutableList<Keyframe> = LinkedList()
        var accumulator: Float = 0.0f
        var time: Float = 0.0f
        /**
         * The duration is rounded down to a whole number of steps.
         */
        val totalDuration: Float = Math.floor((duration / step).toDouble()).toFloat() * step
        var lastUpdateTime: Long = elapsedRealtime()

        fun addKeyframe(time: Float, value: Float, target: AnimatedFloat) {
            // Example: a time of 0.05 with a step of 0.0333 becomes 0.0333.
            val floor: Float = Math.floor((time / step).toDouble()).toFloat() * step
            keyframes.add(Keyframe(floor, value, target))
        }

        fun reset() {
            time =  0.0f
            for (keyframe: Keyframe in keyframes)
                keyframe.clearFired()
        }

        fun update() {
            // Uses SystemClock.elapsedRealtime, in milliseconds. lastUpdateTime is first set when
            // the Timeline is built, so the first update counts all the time since then.
            val now: Long = elapsedRealtime()
            val deltaTime: Float = (now - lastUpdateTime) / 1000.0f
            lastUpdateTime = now

            time += deltaTime
            accumulator += deltaTime
            // Fixed-step loop: a gap of 0.1 s between calls runs about three steps. Each step
            // updates every keyframe's target and fires any unfired keyframe whose time is
            // strictly below the timeline time.
            while (accumulator >= step) {
                for (keyframe: Keyframe in keyframes) {
                    keyframe.target.update()
                    // Because the comparison is strict, keyframes at time 0 fire on the first step
                    // that has a positive time.
                    if (!keyframe.fired && time > keyframe.time) {
                        keyframe.target.animateTo(keyframe.value)
                        keyframe.markFired()
                    }
                }
                accumulator -= step
            }
            // reset zeroes time and clears the fired flags but keeps accumulator and
            // lastUpdateTime, so stepping carries on into the next pass.
            if (looping && time > totalDuration)
                reset()
        }

        private fun elapsedRealtime(): Long = SystemClock.elapsedRealtime()
    }
}
