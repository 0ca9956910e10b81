/*
 * Combines four file-matching interfaces, so an implementation supplies only the two accept
 * methods. It then gets the Path-based visit result, PathMatcher matching and and/or/not
 * composition through Commons IO filters from the defaults.
 */
package app.files.filter;

import java.io.File;
import java.io.FileFilter;
import java.io.FilenameFilter;
import java.nio.file.FileVisitResult;
import java.nio.file.Path;
import java.nio.file.PathMatcher;
import java.nio.file.attribute.BasicFileAttributes;

import org.apache.commons.io.filefilter.AndFileFilter;
import org.apache.commons.io.filefilter.IOFileFilter;
import org.apache.commons.io.filefilter.NotFileFilter;
import org.apache.commons.io.filefilter.OrFileFilter;

public interface CombinedFileFilter extends FileFilter, FilenameFilter, IOFileFilter, PathMatcher {

    public static final String[] EMPTY_STRINGS = new String[0];

    @Override
    public default FileVisitResult accept(final Path path,final BasicFileAttributes basicFileAttributes){
        boolean accepted = false;
        if (path != null) {
            accepted = accept(path.toFile());
        }
        return accepted ? FileVisitResult.CONTINUE : FileVisitResult.TERMINATE;
    }

    @Override
    public abstract boolean accept(final File file);

    @Override
    public abstract boolean accept(final File file, final String name);

    public default IOFileFilter and(final CombinedFileFilter combinedFileFilter){
        return new AndFileFilter(this, combinedFileFilter);
    }

    @Override
    public default boolean matches(final Path path){
        // Matching reuses the visit result, so it is true exactly when accept(File) accepts the
        // path. For example, a rejected file gives TERMINATE and so false.
        return accept(path, null) != FileVisitResult.TERMINATE;
    }

    public default IOFileFilter negate(){
        return new NotFileFilter(this);
    }

    public default IOFileFilter or(final CombinedFileFilter combinedFileFilter){
        return new OrFileFilter(this, combinedFileFilter);
    }
}
