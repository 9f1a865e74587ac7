// Stand-in for the smithy client runtime's ExecutionContext: what one operation run knows about itself.
package aws.smithy.kotlin.runtime.client

class ExecutionContext(val operationName: String = "", val region: String = "")
