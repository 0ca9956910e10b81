/*
 * Builds a string from a String prefix followed by any object's text.
 */
package app.resources;

 public abstract class StringUtils {

     public static String concat(String s, Object o) {
    	 // A null s throws NullPointerException from the StringBuilder constructor, while a null o
    	 // appends the text null.
    	 return new StringBuilder(s).append(o).toString();
     }
 }
