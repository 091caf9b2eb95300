/*
 * Maps a pair of strings to the second one, ignoring the first.
 */
package text;

public class SecondArgumentMapper implements TextMapper {

	@Override
	public CharSequence apply( final String first, final String second ) {
		return second;
	}

}
