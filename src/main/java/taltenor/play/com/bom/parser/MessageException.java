/*
 * A checked exception that carries only a message.
 */
package taltenor.play.com.bom.parser;

class MessageException extends Exception {

    public MessageException(String message) {
        super(message);
    }
}
