/*
 * Holds one fixed attribute id, which javac inlines into each reader.
 */
package app.resources;

 public abstract class AttrIds {

     public static final int attrId = 2130903040;
 
}
