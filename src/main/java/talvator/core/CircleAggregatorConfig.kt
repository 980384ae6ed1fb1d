/*
 * Holds immutable tuning values with defaults: two radius divisors, a minimum circle separation, a
 * minimum radius and a zoom flag.
 */
package talvator.core

data class CircleAggregatorConfig(val minimumRadiusDivisor: Int = 30,
                                  val maximumRadiusDivisor: Int = 4,
                                  val minimumCircleSeparation: Double = 0.0,
                                  val minimumRadiusLimit: Double = 200.0,
                                  val adjustForZoom: Boolean = true)
