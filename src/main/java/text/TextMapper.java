package text;

/**
 * {@code TextMapper} maps two input strings to a single {@link CharSequence}.
 *
 * <p>Example:
 * <pre>{@code
 * TextMapper mapper = new SecondArgumentMapper();
 * CharSequence result = mapper.apply("ignored", "result");
 * // result == "result"
 * }</pre>
 */
public interface TextMapper {

    /**
     * Applies the mapping to two strings and produces a character sequence.
     *
     * @param first  the first input string
     * @param second the second input string
     * @return a {@link CharSequence} result of the mapping operation
     */
	CharSequence apply( String first, String second );
}
