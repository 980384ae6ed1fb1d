/*
 * Splits character input into tokens. A run of letters, digits, '-', '.' and '+' forms one word,
 * any other non-whitespace character is a token by itself, and whitespace separates tokens. One
 * token of lookahead is kept for peekToken, and one character is held over when punctuation ends a
 * word.
 */
package talvator.core;

import java.io.IOException;
import java.io.Reader;
import java.io.StringReader;
import java.util.logging.Level;
import java.util.logging.Logger;

public class TokenReader
{

   private static final Logger LOG = Logger.getLogger(TokenReader.class.getName());

   private final Reader reader;

   private String peekedToken;

   private Integer peekedChar;

   public TokenReader(String string)
   {
      this(new StringReader(string));
   }

   public TokenReader(Reader reader)
   {
      this.reader = reader;
   }

   private static boolean isWordChar(char ch)
   {
      return ch >= 'a' && ch <= 'z' || ch >= 'A' && ch <= 'Z' || ch >= '0' && ch <= '9' || ch == '-' || ch == '.'
            || ch == '+';
   }

   private static boolean isWhitespace(char ch)
   {
      // isSpaceChar adds Unicode space characters, such as the no-break space, that isWhitespace
      // rejects.
      return Character.isWhitespace(ch) || Character.isSpaceChar(ch);
   }

   public void close()
   {
      try
      {
         this.reader.close();
      }
      catch (IOException e)
      {
         LOG.log(Level.WARNING, "Failed to close text reader", e);
      }
   }

   public Reader getReader()
   {
      return this.reader;
   }

   public String peekToken() throws IOException
   {
      if (this.peekedToken == null)
      {
         // The peeked token is cached so the next nextToken returns it. A null at end of input is
         // not cached, so peeking again reads again.
         this.peekedToken = nextToken();
      }

      return this.peekedToken;
   }

   public double nextDouble() throws IOException
   {
      String string = nextToken();

      if (string == null)
      {
         throw new ProcessingException("Failed to read expected double value");
      }

      // A token that is not a number, such as "(", makes parseDouble throw NumberFormatException.
      return Double.parseDouble(string);
   }

   public String nextToken() throws IOException
   {
      if (this.peekedToken == null)
      {
         int ch;

         if (this.peekedChar != null)
         {
            ch = this.peekedChar.intValue();
            this.peekedChar = null;
         }
         else
         {
            ch = this.reader.read();
         }

         StringBuilder token = null;

         while (ch != -1)
         {
            char c = (char)ch;

            if (token != null)
            {
               if (!isWordChar(c))
               {
                  if (!isWhitespace(c))
                  {
                     // Example: in "12,3" the ',' ends the word "12" and is kept here, to come
                     // back as the next token. A whitespace delimiter is simply dropped.
                     this.peekedChar = Integer.valueOf(ch);
                  }

                  break;
               }

               token.append(c);
            }
            else if (!isWhitespace(c))
            {
               token = new StringBuilder();
               token.append(c);

               if (!isWordChar(c))
               {
                  // A non-word character is a whole token: "(1" yields "(" without reading the
                  // '1'.
                  break;
               }
            }

            ch = this.reader.read();
         }

         if (token != null)
         {
            return token.toString();
         }
         else
         {
            // Reached when only whitespace, or nothing, remained before end of input.
            return null;
         }
      }
      else
      {
         String peeked = this.peekedToken;
         this.peekedToken = null;
         return peeked;
      }
   }
}
