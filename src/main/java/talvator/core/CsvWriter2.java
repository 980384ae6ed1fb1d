package talvator.core;

import java.io.IOException;
import java.io.Writer;

public class CsvWriter2 extends AbstractCsvWriter
{
    /**
     * Character used for quoting tokens.
     */
    protected final char quotechar;
    
    /**
     * Character used for separating tokens.
     */
    protected final char separator;
    
    /**
     * Character used for escaping quotes inside tokens.
     */
    protected final char escapechar;

    /**
     * Creates a default comma-separated CsvWriter.
     * @param writer The writer to output results to
     */
    public CsvWriter2(Writer writer)
    {
        // Quote and escape are both a double quote, so an embedded quote is doubled: a"b becomes
        // "a""b".
        this(writer, SEPARATOR_CHAR, QUOTE_CHAR, ESCAPE_CHAR, NEWLINE);
    }

    /**
     * Constructs CsvWriter with supplied separator, quote char, escape char and line ending.
     * @param writer The writer to an underlying CSV source.
     * @param separator The character to use for separating fields.
     * @param quotechar The character to use for quoted elements.
     * @param escapechar The character to use for escaping quotechars or escapechars.
     * @param lineEnd The line feed terminator to use.
     */
    public CsvWriter2(Writer writer, char separator, char quotechar, char escapechar, String lineEnd)
    {
        super(writer, lineEnd);
        this.escapechar = escapechar;
        this.quotechar = quotechar;
        this.separator = separator;
    }
    
    
    /**
     * Helper method to add a quote if needed.
     * @param addQuote Boolean representing if a quote should be added.
     * @param appendable The Appendable to add the quote to.
     * @param isElementQuoted Boolean to represent if the element being added should be quoted.
     * @throws IOException Passed from Appendable append calls.
     */
     private void appendQuote(boolean addQuote, Appendable appendable, Boolean isElementQuoted) throws IOException {
          // A NUL quote char disables quoting entirely, even when every field is forced into
          // quotes.
          if (addQuote || isElementQuoted) {
              if (this.quotechar != NO_QUOTE_CHAR) {
                  appendable.append(this.quotechar);
              }
          }
      }
      
    /**
     * {@inheritDoc}
     */
    @Override
    protected void writeLine(String[] line, boolean applyQuotesToAll, Appendable appendable) throws IOException
    {
        if (line == null)
        {
            return;
        }
            
        // With the defaults, {"a,b", "x", null} writes "a,b",x, followed by the line end. A null
        // still gets its separator but no quotes.
        for (int i = 0; i < line.length; i++)
        {
            if (i != 0)
            {
                appendable.append(this.separator);
            }
            
            String nextElement = line[i];
            
            if (nextElement == null)
            {
                continue;
            }
            
            Boolean addedQuote = needsQuotes(nextElement);
            
            appendQuote(applyQuotesToAll, appendable, addedQuote);
            if (addedQuote)
            {
                appendEscapedValue(nextElement, appendable);
            }
            else
            {
                appendable.append(nextElement);
            }
            appendQuote(applyQuotesToAll, appendable, addedQuote);
        }
        
        appendable.append(lineEnd);
        // Writes the appendable's whole contents, so it must hold nothing but this line.
        writer.write(appendable.toString());
    }
    
    /**
     * Returns true if the character is a special character (quote or escape).
     * If there is no quote character, separators and new lines count as special too.
     * @param ch The character check
     * @return true if the character is a special character, false otherwise.
     */
    protected boolean isSpecialChar(final char ch)
    {
        // Without a quote char, special characters are escaped in place. With escape '\' and
        // separator ',', a,b becomes a\,b.
        return (this.quotechar == NO_QUOTE_CHAR) ?
                ch == this.quotechar || ch == this.escapechar || ch == this.separator || ch == '\n' :
                ch == this.quotechar || ch == this.escapechar; 
    }
    
    protected void appendEscapedChar(Appendable appendable, char c) throws IOException {
    	// A NUL escape char turns escaping off, and characters then pass through unchanged.
    	if (this.escapechar != NO_ESCAPE_CHAR && isSpecialChar(c)) {
            appendable.append(this.escapechar);
		}

        appendable.append(c);
	}

    /**
     * Inspects the specified token and appends its escaped value to the appendable.
     * @param token The token to check and append
     * @param appendable The appendable for output
     * @throws IOException If an exception happens appending to the appendable.
     */
    protected void appendEscapedValue(String token, Appendable appendable) throws IOException
    {
        for (int i = 0; i < token.length(); i++)
        {
            appendEscapedChar(appendable, token.charAt(i));
        }
    }

    /**
     * Returns true if the token should be surrounded in quotes dues to the presence of a quote,
     * escape, separator or new line characters.
     * @param token The token to check
     * @return true if the token should be surrounded in quotes, false otherwise.
     */
    protected boolean needsQuotes(String token)
    {
        // A carriage return forces quotes but is not escaped, since isSpecialChar ignores it.
        return token.indexOf(this.quotechar) != -1 ||
               token.indexOf(this.escapechar) != -1 ||
               token.indexOf(this.separator) != -1 ||
               token.contains("\n") ||
               token.contains("\r");
    }
}
