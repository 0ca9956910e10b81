package app.resources;

 public abstract class LayoutIds {

     /**
      * 2131361792 is 0x7f0a0000, so its low 16 bits are zero.
      */
     public static final int layoutId = 2131361792;
 
}
