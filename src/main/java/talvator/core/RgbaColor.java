package talvator.core;

/**
 * A class representing a red, a blue, a green, and an alpha component.
 */
public class RgbaColor {
	
	/**
	 * The no-argument form keeps the field defaults: red, green and blue 0 and alpha 1.
	 */
	public RgbaColor(){}
	
	/**
	 * A color representing violet.
	 * @return RgbaColor value of violet.
	 */
    public static RgbaColor violet() {
        // Each named color builds a new instance through fromHex, so changing a returned color
        // never affects later calls.
        return RgbaColor.fromHex("#EE82EE");
    }

	/**
	 * A color representing white.
	 * @return RgbaColor value of white.
	 */
    public static RgbaColor white() {
    	return RgbaColor.fromHex("#FFFFFF");
    }

	/**
	 * A color representing yellow.
	 * @return RgbaColor value of yellow.
	 */
    public static RgbaColor yellow() {
    	return RgbaColor.fromHex("#FFFF00");
    }

	/**
	 * A color representing grey.
	 * @return RgbaColor value of grey.
	 */
    public static RgbaColor gray() {
    	return RgbaColor.fromHex("#888888");
    }

	/**
	 * A color representing green.
	 * @return RgbaColor value of green.
	 */
    public static RgbaColor green() {
    	return RgbaColor.fromHex("#00FF00");
    }

	/**
	 * A color representing light grey.
	 * @return RgbaColor value of light grey.
	 */
    public static RgbaColor lightGray() {
    	return RgbaColor.fromHex("#CCCCCC");
    }

	/**
	 * A color representing magenta.
	 * @return RgbaColor value of magenta.
	 */
    public static RgbaColor magenta() {
    	return RgbaColor.fromHex("#FF00FF");
    }

	/**
	 * A color representing black.
	 * @return RgbaColor value of black.
	 */
    public static RgbaColor black() {
    	return RgbaColor.fromHex("#000000");
    }

	/**
	 * A color representing orange.
	 * @return RgbaColor value of orange.
	 */
    public static RgbaColor orange() {
    	return RgbaColor.fromHex("#FFA500");
    }

	/**
	 * A color representing blue.
	 * @return RgbaColor value of blue.
	 */
    public static RgbaColor blue() {
    	return RgbaColor.fromHex("#0000FF");
    }
    
	/**
	 * A color representing pink.
	 * @return RgbaColor value of pink.
	 */
    public static RgbaColor pink() {
    	return RgbaColor.fromHex("#FFC0CB");
    }

	/**
	 * A color representing brown.
	 * @return RgbaColor value of brown.
	 */
    public static RgbaColor brown() {
    	return RgbaColor.fromHex("#A52A2A");
    }

	/**
	 * A color representing purple.
	 * @return RgbaColor value of purple.
	 */
    public static RgbaColor purple() {
    	return RgbaColor.fromHex("#800080");
    }

	/**
	 * A color representing red.
	 * @return RgbaColor value of red.
	 */
    public static RgbaColor red() {
    	return RgbaColor.fromHex("#FF0000");
    }

	/**
	 * A color representing dark grey.
	 * @return RgbaColor value of dark grey.
	 */
    public static RgbaColor darkGray() {
    	return RgbaColor.fromHex("#444444");
    }

    /**
     * Create a color from a hex string.
     * @param ahex Hex String representation of a color
     * @return RgbaColor object
     */
    public static RgbaColor fromHex(String ahex) {
    	return new RgbaColor(ahex);
    }

	/**
	 * A color representing cyan.
	 * @return RgbaColor value of cyan.
	 */
    public static RgbaColor cyan() {
    	return RgbaColor.fromHex("#00FFFF");
    }

    /**
     * This is a method mapping to a much more concise initializer for this
     * RgbaColor class.
     */
    public static RgbaColor fromRgbFloats(float ared, float agreen, float ablue) {
    	return new RgbaColor(ared,agreen,ablue);
    }
    
    /**
     * This is a method mapping to a much more concise initializer for this
     * RgbaColor class.
     */
    public static RgbaColor fromRgbaFloats(float ared, float agreen, float ablue, float aalpha) {
    	return new RgbaColor(ared,agreen,ablue,aalpha);
    }

    /**
     * This is a method mapping to a much more concise initializer for this
     * RgbaColor class.
     */
    public static RgbaColor fromArgb(int aargb) {
    	return new RgbaColor(aargb);
    }
    
    /**
     * This is a method mapping to a much more concise initializer for this
     * RgbaColor class.
     */
    public static RgbaColor fromRgbInts(int ared, int agreen, int ablue) {
    	return new RgbaColor(ared,agreen,ablue);
    }

    /**
     * This is a method mapping to a much more concise initializer for this
     * RgbaColor class.
     */
    public static RgbaColor fromRgbIntsAlpha(int ared, int agreen, int ablue, float aalpha) {
    	return new RgbaColor(ared,agreen,ablue,aalpha);
    }

    /**
     * This is a method mapping to a much more concise initializer for this
     * RgbaColor class.
     */
    public static RgbaColor fromRgbaInts(int ared, int agreen, int ablue, int aalpha) {
    	return new RgbaColor(ared,agreen,ablue,aalpha);
    }

    /**
     * These factories mirror the constructors one to one, and each returns a new instance.
     */
    public static RgbaColor fromHexAlpha(String anHex, float anAlpha){
    	return new RgbaColor(anHex, anAlpha);
    }
    public static RgbaColor fromHexAlphaInt(String anHex, int anAlpha){
    	return new RgbaColor(anHex, anAlpha);
    }
    public static RgbaColor fromStrings(String nextRed, String nextGreen, String nextBlue){
    	return new RgbaColor(nextRed, nextGreen, nextBlue);
    }
    public static RgbaColor fromStringsAlpha(String nextRed, String nextGreen, String nextBlue, float nextAlpha){
    	return new RgbaColor(nextRed, nextGreen, nextBlue, nextAlpha);
    }
    public static RgbaColor fromStringsAndAlphaHex(String nextRed, String nextGreen, String nextBlue, String alphaHex){
    	return new RgbaColor(nextRed, nextGreen, nextBlue, alphaHex);
    }
    public static RgbaColor fromArray(float[] anArray){
    	return new RgbaColor(anArray);
    }
    public static RgbaColor fromArrayAlpha(float[] anArray, float nextAlpha){
    	return new RgbaColor(anArray, nextAlpha);
    }
    
    /**
     * Create a color from a hex color string.
     */
    public RgbaColor(String anHex){
    	this.setFromHex(anHex);
    }
    
    /**
     * Create a color from red, green and blue hex strings.
     */
    public RgbaColor(String nextRed, String nextGreen, String nextBlue){
    	this.setFromStrings(nextRed, nextGreen, nextBlue);
    }
    
    /**
     * Create a color from red, green and blue hex strings and a float alpha.
     */
    public RgbaColor(String nextRed, String nextGreen, String nextBlue, float nextAlpha){
    	this.setFromStringsAlpha(nextRed, nextGreen, nextBlue, nextAlpha);
    }
    
    /**
     * Create a color from red, green, blue and alpha hex strings.
     */
    public RgbaColor(String nextRed, String nextGreen, String nextBlue, String alphaHex){
    	this.setFromStringsAndAlphaHex(nextRed, nextGreen, nextBlue, alphaHex);
    }
    /**
     * Create a color from a hex color string and a float alpha.
     */
    public RgbaColor(String anHex, float anAlpha){
    	this.setFromHexAlpha(anHex, anAlpha);
    }
    /**
     * Create a color from a hex color string and an int alpha.
     */
    public RgbaColor(String anHex, int anAlpha){
    	// With a literal such as 1 this overload wins over the float one. Pass 1f to reach the
    	// float alpha constructor.
    	this.setFromHexAlphaInt(anHex, anAlpha);
    }
    
    /**
     * Create a color from a float array; a fourth element is used as alpha.
     */
    public RgbaColor(float[] anArray){
    	// Exactly three elements set only RGB. Four or more use the fourth as alpha and ignore the
    	// rest. Fewer than three throw ArrayIndexOutOfBoundsException, and a null array throws
    	// NullPointerException.
    	if(anArray.length>3)
    		this.setRgbaFromValues(anArray[0], anArray[1], anArray[2], anArray[3]);
    	else
    		this.setRgbFromValues(anArray[0], anArray[1], anArray[2]);
    }
    
    /**
     * Create a color from a float array and a float alpha.
     */
    public RgbaColor(float[] anArray, float nextAlpha){
    	// Any fourth element is ignored in favour of nextAlpha.
    	this.setRgbaFromValues(anArray[0], anArray[1], anArray[2], nextAlpha);
    }
    
    /**
     * Create a color from an ARGB int.
     */
    public RgbaColor(int argb){
    	this.setArgb(argb);
    }
    
    /**
     * Create a color from red, green and blue float values.
     */
    public RgbaColor(float nextRed, float nextGreen, float nextBlue){
    	this.setRgb(nextRed, nextGreen, nextBlue);
    }
    
    /**
     * Create a color from red, green, blue and alpha float values.
     */
    public RgbaColor(float nextRed, float nextGreen, float nextBlue, float aalpha){
    	this.setRgba(nextRed, nextGreen, nextBlue, aalpha);
    }
    /**
     * Create a color from red, green and blue int values.
     */
    public RgbaColor(int nextRed, int nextGreen, int nextBlue){
    	// Integer literals pick this overload, and the float one needs float arguments. new
    	// RgbaColor(255, 0, 0) takes the int path; new RgbaColor(1f, 0f, 0f) takes the float path.
    	this.setRgbInts(nextRed, nextGreen, nextBlue);
    }
    
    /**
     * Create a color from red, green and blue int values and a float alpha.
     */
    public RgbaColor(int nextRed, int nextGreen, int nextBlue, float nextAlpha){
    	this.setRgbIntsAlpha(nextRed, nextGreen, nextBlue, nextAlpha);
    }
    
    /**
     * Create a color from red, green, blue and alpha int values.
     */
    public RgbaColor(int nextRed, int nextGreen, int nextBlue, int nextAlpha){
    	this.setRgbaInts(nextRed, nextGreen, nextBlue, nextAlpha);
    }
    
    /**
     * Clone a color.
     * @param k Other color object
     */
    public RgbaColor(RgbaColor k){
        // Fields are copied directly without validation. The source values could only have been
        // written through the validating setters.
        red = k.red;
        green = k.green;
        blue = k.blue;
        alpha = k.alpha;
    }
    
    /**
     * Instance initializers run before any constructor body, wherever they appear in the class.
     * These defaults (opaque black) are in place before the setters called from the constructors
     * overwrite them.
     */
    private float red = 0f, green = 0f, blue = 0f, alpha = 1f;
    
    /**
     * Get hexadecimal representation of blue value.
     * @return Hexadecimal representation of blue value
     */
    public String getBlueHex() {
    	return ColorConversions.floatToHex(blue);
    }
    
    /**
     * Set green value from hexadecimal representation.
     * @param agreen Hexadecimal representation of green value
     */
    public void setGreenHex(String agreen) {
    	this.setGreen(ColorConversions.hexToFloat(agreen));
    }
    
    /**
     * Get a short hexadecimal representation of blue value.
     * @return Shortened hexadecimal representation of blue value
     */
    public String getBlueHexShort() {
    	return ColorConversions.toShortHex(this.getBlueHex());
    }
    
    /**
     * Set alpha value.
     * @param aalpha Float value
     */
    public void setAlpha(float aalpha) {
    	// Every component write goes through validateFloat before the field changes. Only the copy
    	// constructor skips it.
    	ColorConversions.validateFloat(aalpha);
    	this.alpha = aalpha;
    }
    
    /**
     * Get the RGB int.
     * @return RGB int
     */
    public int getRgbInt() {
    	// Alpha is not included; use getRgbaInt when it matters.
    	return ColorConversions.toRgbInt(this.getRedInt(), this.getGreenInt(),this.getBlueInt());
    }
    
    /**
     * Set red value.
     * @param ared Float value
     */
    public void setRed(float ared) {
    	ColorConversions.validateFloat(ared);
    	this.red = ared;
    }
    
    /**
     * Get the RGB hex string.
     * @return RGB hex
     */
    public String getRgbHex() {
    	// getRgbHex and getRgbHexAlt take the same component hex strings and differ only in the
    	// ColorConversions method that joins them.
    	return ColorConversions.toRgbHex(this.getRedHex(), this.getGreenHex(),this.getBlueHex());
    }
    
    /**
     * Set red value from an integer.
     * @param ared Integer value
     */
    public void setRedFromInt(int ared){
    	// Int components pass through their hex form, so int and hex inputs share one conversion
    	// and end in setRed's validation.
    	setRedFromHex(ColorConversions.intToHex(ared));
    }
    
    /**
     * Get the alternative RGB hex string.
     * @return alternative RGB hex
     */
    public String getRgbHexAlt() {
    	return ColorConversions.toRgbHexAlt(this.getRedHex(), this.getGreenHex(),this.getBlueHex());
    }
    
    /**
     * Set red value from a hexadecimal value.
     * @param ared Hexadecimal value
     */
    public void setRedFromHex(String ared){
    	setRed(ColorConversions.hexToFloat(ared));
    }
    
    /**
     * Get rgba hexadecimal value.
     * @return RGBA hexadecimal value
     */
    public String getRgbaHex() {
    	return ColorConversions.toRgbaHex(this.getRedHex(), this.getGreenHex(),this.getBlueHex(),this.getAlphaHex());
    }
    
    /**
     * Get an alternative format of rgba hex.
     * @return RGBA hex alternative
     */
    public String getRgbaHexAlt() {
    	return ColorConversions.toRgbaHexAlt(this.getRedHex(), this.getGreenHex(),this.getBlueHex(),this.getAlphaHex());
    }
    
    /**
     * Get the RGBA int.
     * @return RGBA int
     */
    public int getRgbaInt() {
    	return ColorConversions.toRgbaInt(this.getRedInt(), this.getGreenInt(),this.getBlueInt(),this.getAlphaInt());
    }
    
    /**
     * Get green value as an int.
     * @return Integer green value
     */
    public int getGreenInt() {
    	return ColorConversions.floatToInt(this.green);
    }
    
    /**
     * Get green value.
     * @return Green value
     */
    public float getGreen() {
    	return this.green;
    }
    
    /**
     * Get hexadecimal representation of green.
     * @return Hexadecimal representation of green
     */
    public String getGreenHex() {
    	return ColorConversions.floatToHex(this.green);
    }
    
    /**
     * Get shortened hexadecimal representation of green.
     * @return Shortened hexadecimal representation of green
     */
    public String getGreenHexShort() {
    	return ColorConversions.toShortHex(this.getGreenHex());
    }
    
   /**
    * Get hue, saturation and brightness values.
    * @return hue, saturation and brightness values
    */
    public float[] toHsv() {
    	// Returns hue, saturation and brightness at indices 0, 1 and 2. getHue, getSaturation and
    	// getBrightness each recompute the whole array.
    	return ColorConversions.rgbToHsv(this.red, this.green, this.blue);
    }
    
    /**
     * Get hue value.
     * @return hue value
     */
    public float getHue() {
    	return toHsv()[0];
    }
    
    /**
     * Get value brightness.
     * @return Float brightness value
     */
    public float getBrightness() {
    	return toHsv()[2];
    }
    
    /**
     * Get alpha float value.
     * @return Alpha float value
     */
    public float getAlphaFloat() {
    	return this.alpha;
    }
    
    /**
     * Get red float value as an int.
     * @return Integer red value
     */
    public int getRedInt() {
    	return ColorConversions.floatToInt(this.red);
    }
    
    /**
     * Get red float value.
     * @return Red float value
     */
    public float getRed() {
    	return this.red;
    }
    
    /**
     * Get hexadecimal value of red.
     * @return red hexadecimal value
     */
    public String getRedHex() {
    	return ColorConversions.floatToHex(this.red);
    }
    
    /**
     * Get shortened hexadecimal value of red.
     * @return shortened red hexadecimal value
     */
    public String getRedHexShort() {
    	return ColorConversions.toShortHex(this.getRedHex());
    }
    
    /**
     * Get floating point saturation value.
     * @return Floating point saturation value
     */
    public float getSaturation() {
    	return toHsv()[1];
    }
    
    
    /**
     * Test for opaque.
     * @return True if opaque
     */
    public boolean isOpaque() {
    	// This is an exact comparison: only an alpha of exactly 1f counts, so 0.999f is not
    	// opaque.
    	return (this.alpha==1f);
    }
    
    /**
     * Set the alpha value via the setter method.
     */
    public void setAlphaFloat(float avalue) {
    	this.setAlpha(avalue);
    }
    
    /**
     * Set the alpha value as an int.
     */
    public void setAlphaFromInt(int avalue) {
    	// Int alpha is converted by intToFloat directly, not through hex like the int color
    	// components.
    	this.setAlpha(ColorConversions.intToFloat(avalue));
    }
    
    /**
     * Set alpha from hex.
     */
    public void setAlphaFromHex(String avalue) {
    	this.setAlpha(ColorConversions.hexToFloat(avalue));
    }
    
    /**
     * Set blue.
     */
    public void setBlue(float avalue) {
    	ColorConversions.validateFloat(avalue);
    	this.blue = avalue;
    }
    
    /**
     * Set blue from an int.
     */
    public void setBlueFromInt(int avalue) {
    	this.setBlueFromHex(ColorConversions.intToHex(avalue));
    }
    
    /**
     * Set blue from a hexadecimal value.
     */
    public void setBlueFromHex(String avalue) {
    	this.setBlue(ColorConversions.hexToFloat(avalue));
    }
    
    /**
     * Set the internal RGB values.
     */
    public void setRgb(float red, float green, float blue) {
    	this.setRed(red);
    	this.setGreen(green);
    	this.setBlue(blue);
    }
    
    /**
     * Set the internal RGBA values.
     */
    public void setRgba(float red, float green, float blue,float alpha){
    	this.setRgb(red, green, blue);
    	this.setAlpha(alpha);
    }
    
    /**
     * Set the internal ARGB values; alpha is only set when the value carries alpha bits.
     */
    public void setArgb(int argb){
    	this.setRedFromInt(ColorConversions.redFromArgb(argb));
    	this.setGreenFromInt(ColorConversions.greenFromArgb(argb));
    	this.setBlueFromInt(ColorConversions.blueFromArgb(argb));
    	// Alpha is read only when a bit above the low 24 is set: a positive value above
    	// 0x00FFFFFF, or any negative int, which has the top bit set. So 0x00FF0000 leaves alpha
    	// as it was (1 on a new instance, giving opaque red), while 0x80FF0000 is negative and
    	// takes its alpha from the top byte. A top byte of zero therefore never sets alpha to
    	// zero.
    	if(argb>0x00FFFFFF||argb<0)this.setAlphaFromInt(ColorConversions.alphaFromArgb(argb));
    }
    
    /**
     * Set the internal RGB values in int form.
     */
    public void setRgbInts(int red, int green, int blue){
    	this.setRedFromInt(red);
    	this.setGreenFromInt(green);
    	this.setBlueFromInt(blue);
    }
    
    /**
     * Set the internal RGBA values in int form.
     */
    public void setRgbIntsAlpha(int red, int green, int blue, float alpha){
    	this.setRgbInts(red, green, blue);
    	this.setAlpha(alpha);
    }
    
    /**
     * Set the internal RGBA values in int form.
     */
    public void setRgbaInts(int red, int green, int blue, int alpha){
    	this.setRgbInts(red, green, blue);
    	this.setAlphaFromInt(alpha);
    }
    
    /**
     * Populate this object's values from a hexadecimal color string.
     */
    public void setFromHex(String ahex){
    	this.setRedFromHex(ColorConversions.redHexFromHex(ahex));
    	this.setGreenHex(ColorConversions.greenHexFromHex(ahex));
    	this.setBlueFromHex(ColorConversions.blueHexFromHex(ahex));
    	String something = ColorConversions.alphaHexFromHex(ahex);
    	// Alpha changes only when the hex string yields an alpha part. Otherwise the current alpha
    	// stays, which is 1 on a freshly built color.
    	if(something!=null)this.setAlphaFromHex(something);
    }
    
    /**
     * Return a copy of this object.
     * @return Copy of this object.
     */
    public RgbaColor copy(){
		// The copy is independent; setters on either object leave the other unchanged.
		return new RgbaColor(this);
	}
    

  
    /**
	 * Set the color from a hex color string and a float alpha.
	 */
	public void setFromHexAlpha(String anHex, float val) {
		this.setFromHex(anHex);
		// The hex string is parsed first, so val replaces any alpha the string carried.
		this.setAlpha(val);
	}
    /**
	 * Set the color from a hex color string and an int alpha.
	 */
	public void setFromHexAlphaInt(String anHex, int val) {
		this.setFromHex(anHex);
		this.setAlphaFromInt(val);
	}
    /**
	 * Set red, green and blue from hex strings.
	 */
	public void setFromStrings(String nextRed, String nextGreen, String nextBlue){
    	// Only the three components change here. Alpha keeps its current value, which is 1 on a
    	// new instance.
    	this.setRedFromHex(nextRed);
    	this.setGreenHex(nextGreen);
    	this.setBlueFromHex(nextBlue);
    }
    
    /**
	 * Set red, green and blue from hex strings and alpha from a float.
	 */
	public void setFromStringsAlpha(String nextRed, String nextGreen, String nextBlue, float nextAlpha){
		this.setFromStrings(nextRed, nextGreen, nextBlue);
    	this.setAlpha(nextAlpha);
    }
    
    /**
	 * Set red, green, blue and alpha from hex strings.
	 */
	public void setFromStringsAndAlphaHex(String nextRed, String nextGreen, String nextBlue, String alphaHex){
		this.setFromStrings(nextRed, nextGreen, nextBlue);
    	this.setAlphaFromHex(alphaHex);
    }
    
    public int getAlphaInt() {
    	return ColorConversions.floatToInt(this.alpha);
    }
    public float getAlpha() {
    	// Same value as getAlphaFloat.
    	return this.getAlphaFloat();
    }
    public String getAlphaHex() {
    	return ColorConversions.floatToHex(this.alpha);
    }

    /**
     * Sets the color from three float components, converted to red, green and blue.
     * @param nextRed first component
     *  @param nextGreen second component
     *  @param nextBlue third component
    */
    public void setRgbFromValues(float nextRed, float nextGreen, float nextBlue) {
    	// Unlike setRgb, the three inputs pass through toRgbComponents before being stored.
    	// fromArray and fromRgbFloats with the same numbers need not give the same color.
    	float[] values = ColorConversions.toRgbComponents(nextRed, nextGreen, nextBlue);
    	setRed(values[0]);
    	setGreen(values[1]);
    	setBlue(values[2]);
	}
    /**
     * Returns the shortened alpha hex.
    */
    public String getAlphaHexShort() {
    	return ColorConversions.toShortHex(this.getAlphaHex());
    }
    
    /**
     * Sets the color from three float components and an alpha value.
     * @param nextRed first component
     *  @param nextGreen second component
     *  @param nextBlue third component
     *  @param nextAlpha alpha as a float value
    */
    public void setRgbaFromValues(float nextRed, float nextGreen, float nextBlue, float nextAlpha) {
    	this.setRgbFromValues(nextRed, nextGreen, nextBlue);
    	// Alpha is stored as given; it does not go through toRgbComponents like the other three
    	// values.
    	this.setAlphaFloat(nextAlpha);
	}
    
    /**
     * Get blue value as an int.
     * @return Integer blue value
     */
    public int getBlueInt() {
    	return ColorConversions.floatToInt(this.blue);
    }
    
    /**
     * Get float blue value.
     * @return Blue float value
     */
    public float getBlue() {
    	return this.blue;
    }
    
    /**
     * Setter the green value from an int.
     * @param green0to255 Green value to set
     */
    public void setGreenFromInt(int green0to255) {
    	// Uses the same hex route as the red and blue int setters, ending in setGreen's
    	// validation.
    	this.setGreenHex(ColorConversions.intToHex(green0to255));
	}
    
    /**
	 * Set green value.
	 * @param green0to255 Float value
	 */
	public void setGreen(float green0to255) {
		ColorConversions.validateFloat(green0to255);
    	this.green = green0to255;
	}
}
