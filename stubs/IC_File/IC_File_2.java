/*
 * Small stand-in written for this project for the maker's IC_File library, which no registry
 * serves. Only the member the program calls.
 */
package IC_File;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;

public class IC_File_2
{
    /** Opens a class path resource; throws when it is missing. */
    public static InputStream getResourceInputStream(ClassLoader loader, String name) throws IOException
    {
        InputStream in = loader.getResourceAsStream(name);
        if (in == null)
            throw new FileNotFoundException("Resource not found: " + name);
        return in;
    }
}
