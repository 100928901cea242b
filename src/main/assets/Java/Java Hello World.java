/**
 * Prints a single greeting line to standard output, then exits.
 */
public class HelloWorld {
    public static void main(String[] args) {
        System.out.println("Hello, World!");
    }
}
