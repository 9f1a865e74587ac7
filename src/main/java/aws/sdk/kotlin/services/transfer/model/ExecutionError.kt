/*
 * Pairs an optional message with an ExecutionErrorType; the constructor is private and there is no
 * invoke operator, so Builder.build() is the only way to make one.
 */
package aws.sdk.kotlin.services.transfer.model

class ExecutionError private constructor(builder: Builder) {
    val message: String? = builder.message
    val type: ExecutionErrorType? = builder.type

    class Builder {
        var message: String? = null
        var type: ExecutionErrorType? = null

        fun build(): ExecutionError = ExecutionError(this)
    }
}
