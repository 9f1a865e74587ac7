/*
 * Sets up the request pipeline for each Transfer service operation. Each register function takes
 * the client's TransferClient.Config and one SdkHttpOperation typed to that operation's request
 * and response, then installs five features in the same order: endpoint resolution, retry, AWS
 * JSON protocol, user agent and SigV4 signing. Endpoint resolution gets the id "Transfer" and the
 * config's endpointResolver, and retry gets the config's retryStrategy with AwsDefaultRetryPolicy.
 * Signing gets the config's credentialsProvider and the name "transfer". Most functions configure
 * the protocol and user agent features inline, but several Describe, List and Import functions
 * pass named installer objects for one or both of them. The only state shared across functions is
 * awsUserAgentMetadata, which every inline user agent block assigns.
 */
package aws.sdk.kotlin.services.transfer

import aws.sdk.kotlin.runtime.http.ApiMetadata
import aws.sdk.kotlin.runtime.http.AwsUserAgentMetadata
import aws.sdk.kotlin.runtime.http.middleware.ResolveAwsEndpoint
import aws.sdk.kotlin.runtime.http.middleware.UserAgent
import aws.sdk.kotlin.services.transfer.model.CreateAccessRequest
import aws.sdk.kotlin.services.transfer.model.CreateAccessResponse
import aws.sdk.kotlin.services.transfer.model.CreateServerRequest
import aws.sdk.kotlin.services.transfer.model.CreateServerResponse
import aws.sdk.kotlin.services.transfer.model.CreateUserRequest
import aws.sdk.kotlin.services.transfer.model.CreateUserResponse
import aws.sdk.kotlin.services.transfer.model.CreateWorkflowRequest
import aws.sdk.kotlin.services.transfer.model.CreateWorkflowResponse
import aws.sdk.kotlin.services.transfer.model.DeleteAccessRequest
import aws.sdk.kotlin.services.transfer.model.DeleteAccessResponse
import aws.sdk.kotlin.services.transfer.model.DeleteServerRequest
import aws.sdk.kotlin.services.transfer.model.DeleteServerResponse
import aws.sdk.kotlin.services.transfer.model.DeleteSshPublicKeyRequest
import aws.sdk.kotlin.services.transfer.model.DeleteSshPublicKeyResponse
import aws.sdk.kotlin.services.transfer.model.DeleteUserRequest
import aws.sdk.kotlin.services.transfer.model.DeleteUserResponse
import aws.sdk.kotlin.services.transfer.model.DeleteWorkflowRequest
import aws.sdk.kotlin.services.transfer.model.DeleteWorkflowResponse
import aws.sdk.kotlin.services.transfer.model.DescribeAccessRequest
import aws.sdk.kotlin.services.transfer.model.DescribeAccessResponse
import aws.sdk.kotlin.services.transfer.model.DescribeExecutionRequest
import aws.sdk.kotlin.services.transfer.model.DescribeExecutionResponse
import aws.sdk.kotlin.services.transfer.model.DescribeSecurityPolicyRequest
import aws.sdk.kotlin.services.transfer.model.DescribeSecurityPolicyResponse
import aws.sdk.kotlin.services.transfer.model.DescribeServerRequest
import aws.sdk.kotlin.services.transfer.model.DescribeServerResponse
import aws.sdk.kotlin.services.transfer.model.DescribeUserRequest
import aws.sdk.kotlin.services.transfer.model.DescribeUserResponse
import aws.sdk.kotlin.services.transfer.model.DescribeWorkflowRequest
import aws.sdk.kotlin.services.transfer.model.DescribeWorkflowResponse
import aws.sdk.kotlin.services.transfer.model.ImportSshPublicKeyRequest
import aws.sdk.kotlin.services.transfer.model.ImportSshPublicKeyResponse
import aws.sdk.kotlin.services.transfer.model.ListAccessesRequest
import aws.sdk.kotlin.services.transfer.model.ListAccessesResponse
import aws.sdk.kotlin.services.transfer.model.ListExecutionsRequest
import aws.sdk.kotlin.services.transfer.model.ListExecutionsResponse
import aws.sdk.kotlin.services.transfer.model.ListSecurityPoliciesRequest
import aws.sdk.kotlin.services.transfer.model.ListSecurityPoliciesResponse
import aws.sdk.kotlin.services.transfer.model.ListServersRequest
import aws.sdk.kotlin.services.transfer.model.ListServersResponse
import aws.sdk.kotlin.services.transfer.model.ListTagsForResourceRequest
import aws.sdk.kotlin.services.transfer.model.ListTagsForResourceResponse
import aws.sdk.kotlin.services.transfer.model.ListUsersRequest
import aws.sdk.kotlin.services.transfer.model.ListUsersResponse
import aws.sdk.kotlin.services.transfer.model.ListWorkflowsRequest
import aws.sdk.kotlin.services.transfer.model.ListWorkflowsResponse
import aws.sdk.kotlin.services.transfer.model.SendWorkflowStepStateRequest
import aws.sdk.kotlin.services.transfer.model.SendWorkflowStepStateResponse
import aws.sdk.kotlin.services.transfer.model.StartServerRequest
import aws.sdk.kotlin.services.transfer.model.StartServerResponse
import aws.sdk.kotlin.services.transfer.model.StopServerRequest
import aws.sdk.kotlin.services.transfer.model.StopServerResponse
import aws.sdk.kotlin.services.transfer.model.TagResourceRequest
import aws.sdk.kotlin.services.transfer.model.TagResourceResponse
import aws.sdk.kotlin.services.transfer.model.TestIdentityProviderRequest
import aws.sdk.kotlin.services.transfer.model.TestIdentityProviderResponse
import aws.sdk.kotlin.services.transfer.model.UntagResourceRequest
import aws.sdk.kotlin.services.transfer.model.UntagResourceResponse
import aws.sdk.kotlin.services.transfer.model.UpdateAccessRequest
import aws.sdk.kotlin.services.transfer.model.UpdateAccessResponse
import aws.sdk.kotlin.services.transfer.model.UpdateServerRequest
import aws.sdk.kotlin.services.transfer.model.UpdateServerResponse
import aws.sdk.kotlin.services.transfer.model.UpdateUserRequest
import aws.sdk.kotlin.services.transfer.model.UpdateUserResponse
import aws.smithy.kotlin.runtime.http.operation.SdkHttpOperation

/**
 * Built once, when this file's top-level properties are initialized, by passing an ApiMetadata of
 * the service name and version string to AwsUserAgentMetadata.fromEnvironment. Every function here
 * that configures UserAgent inline assigns this same instance as staticMetadata. A change to this
 * line therefore changes the user agent data of all those operations together, but not of the ones
 * whose user agent step uses a named installer.
 */
internal val awsUserAgentMetadata: AwsUserAgentMetadata = AwsUserAgentMetadata.fromEnvironment(ApiMetadata("Transfer", "0.9.2-alpha"))

/**
 * Wires the CreateAccess operation with the fully inline pattern: five install calls, each with a
 * configuration block. Most functions below repeat this body line for line and differ only in
 * their generic types. Nothing in this file factors the shared literals out, so changing one of
 * them means editing every copy to keep the operations consistent.
 */
internal fun registerCreateAccessMiddleware(config: TransferClient.Config, op: SdkHttpOperation<CreateAccessRequest, CreateAccessResponse>) {
    // Endpoint resolution is always the first feature installed. The block sets the service id and
    // the resolver, so endpoints follow whatever endpointResolver the client config was built
    // with.
    op.install(ResolveAwsEndpoint.Feature) {
        // Every function in this file passes this same literal, with a capital T, to endpoint
        // resolution.
        serviceId = "Transfer"
        resolver = config.endpointResolver
    }

    // RetryFeature, the JSON protocol feature and the signing middleware are written with fully
    // qualified names because none of them is imported. The strategy comes from config and so is
    // shared by the client's operations. The policy is always the fixed AwsDefaultRetryPolicy
    // object, which config cannot replace.
    op.install(aws.smithy.kotlin.runtime.http.middleware.RetryFeature.Feature) {
        strategy = config.retryStrategy
        policy = aws.sdk.kotlin.runtime.http.retries.AwsDefaultRetryPolicy
    }
    // In the AWS JSON 1.1 protocol, the target header has the form shape name, dot, operation
    // name, such as TransferService.CreateAccess. The content type carries the version, as in
    // application/x-amz-json-1.1. These two literals therefore have to agree with the service
    // definition.
    op.install(aws.sdk.kotlin.runtime.protocol.json.AwsJsonProtocol.Feature) {
        serviceShapeName = "TransferService"
        version = "1.1"
    }
    // Assigns the file-wide awsUserAgentMetadata rather than a value built per operation.
    op.install(UserAgent.Feature) {
        staticMetadata = awsUserAgentMetadata
    }
    // Signing is installed last of the five. The signing name is the lowercase literal "transfer",
    // which differs from the capitalised id given to endpoint resolution; each setting keeps its
    // own spelling.
    op.install(aws.sdk.kotlin.runtime.auth.signing.AwsSigV4SigningMiddleware.Feature) {
        credentialsProvider = config.credentialsProvider
        signingService = "transfer"
    }
}

/**
 * CreateServer uses the same five inline features as CreateAccess and differs only in its request
 * and response types.
 */
internal fun registerCreateServerMiddleware(config: TransferClient.Config, op: SdkHttpOperation<CreateServerRequest, CreateServerResponse>) {
    op.install(ResolveAwsEndpoint.Feature) {
        serviceId = "Transfer"
        resolver = config.endpointResolver
    }

    op.install(aws.smithy.kotlin.runtime.http.middleware.RetryFeature.Feature) {
        strategy = config.retryStrategy
        policy = aws.sdk.kotlin.runtime.http.retries.AwsDefaultRetryPolicy
    }
    op.install(aws.sdk.kotlin.runtime.protocol.json.AwsJsonProtocol.Feature) {
        serviceShapeName = "TransferService"
        version = "1.1"
    }
    op.install(UserAgent.Feature) {
        staticMetadata = awsUserAgentMetadata
    }
    op.install(aws.sdk.kotlin.runtime.auth.signing.AwsSigV4SigningMiddleware.Feature) {
        credentialsProvider = config.credentialsProvider
        signingService = "transfer"
    }
}

/**
 * Wires CreateUser with the unchanged inline pattern: config supplies the resolver, retry strategy
 * and credentials, and the literals supply the ids, the protocol values and the signing name.
 */
internal fun registerCreateUserMiddleware(config: TransferClient.Config, op: SdkHttpOperation<CreateUserRequest, CreateUserResponse>) {
    op.install(ResolveAwsEndpoint.Feature) {
        serviceId = "Transfer"
        resolver = config.endpointResolver
    }

    op.install(aws.smithy.kotlin.runtime.http.middleware.RetryFeature.Feature) {
        strategy = config.retryStrategy
        policy = aws.sdk.kotlin.runtime.http.retries.AwsDefaultRetryPolicy
    }
    op.install(aws.sdk.kotlin.runtime.protocol.json.AwsJsonProtocol.Feature) {
        serviceShapeName = "TransferService"
        version = "1.1"
    }
    op.install(UserAgent.Feature) {
        staticMetadata = awsUserAgentMetadata
    }
    op.install(aws.sdk.kotlin.runtime.auth.signing.AwsSigV4SigningMiddleware.Feature) {
        credentialsProvider = config.credentialsProvider
        signingService = "transfer"
    }
}

/**
 * Wires CreateWorkflow with no per-operation variation. Any change to one of its install blocks
 * leaves the other operations as they are unless those are edited too.
 */
internal fun registerCreateWorkflowMiddleware(config: TransferClient.Config, op: SdkHttpOperation<CreateWorkflowRequest, CreateWorkflowResponse>) {
    op.install(ResolveAwsEndpoint.Feature) {
        serviceId = "Transfer"
        resolver = config.endpointResolver
    }

    op.install(aws.smithy.kotlin.runtime.http.middleware.RetryFeature.Feature) {
        strategy = config.retryStrategy
        policy = aws.sdk.kotlin.runtime.http.retries.AwsDefaultRetryPolicy
    }
    op.install(aws.sdk.kotlin.runtime.protocol.json.AwsJsonProtocol.Feature) {
        serviceShapeName = "TransferService"
        version = "1.1"
    }
    op.install(UserAgent.Feature) {
        staticMetadata = awsUserAgentMetadata
    }
    op.install(aws.sdk.kotlin.runtime.auth.signing.AwsSigV4SigningMiddleware.Feature) {
        credentialsProvider = config.credentialsProvider
        signingService = "transfer"
    }
}

/**
 * DeleteAccess gets the standard pipeline with the shared user agent metadata assigned inline.
 */
internal fun registerDeleteAccessMiddleware(config: TransferClient.Config, op: SdkHttpOperation<DeleteAccessRequest, DeleteAccessResponse>) {
    op.install(ResolveAwsEndpoint.Feature) {
        serviceId = "Transfer"
        resolver = config.endpointResolver
    }

    op.install(aws.smithy.kotlin.runtime.http.middleware.RetryFeature.Feature) {
        strategy = config.retryStrategy
        policy = aws.sdk.kotlin.runtime.http.retries.AwsDefaultRetryPolicy
    }
    op.install(aws.sdk.kotlin.runtime.protocol.json.AwsJsonProtocol.Feature) {
        serviceShapeName = "TransferService"
        version = "1.1"
    }
    op.install(UserAgent.Feature) {
        staticMetadata = awsUserAgentMetadata
    }
    op.install(aws.sdk.kotlin.runtime.auth.signing.AwsSigV4SigningMiddleware.Feature) {
        credentialsProvider = config.credentialsProvider
        signingService = "transfer"
    }
}

/**
 * DeleteServer follows the reference pattern, so the retry behaviour here is whatever
 * config.retryStrategy provides, combined with AwsDefaultRetryPolicy.
 */
internal fun registerDeleteServerMiddleware(config: TransferClient.Config, op: SdkHttpOperation<DeleteServerRequest, DeleteServerResponse>) {
    op.install(ResolveAwsEndpoint.Feature) {
        serviceId = "Transfer"
        resolver = config.endpointResolver
    }

    op.install(aws.smithy.kotlin.runtime.http.middleware.RetryFeature.Feature) {
        strategy = config.retryStrategy
        policy = aws.sdk.kotlin.runtime.http.retries.AwsDefaultRetryPolicy
    }
    op.install(aws.sdk.kotlin.runtime.protocol.json.AwsJsonProtocol.Feature) {
        serviceShapeName = "TransferService"
        version = "1.1"
    }
    op.install(UserAgent.Feature) {
        staticMetadata = awsUserAgentMetadata
    }
    op.install(aws.sdk.kotlin.runtime.auth.signing.AwsSigV4SigningMiddleware.Feature) {
        credentialsProvider = config.credentialsProvider
        signingService = "transfer"
    }
}

/**
 * DeleteSshPublicKey is configured exactly like the Create and Delete operations above it.
 */
internal fun registerDeleteSshPublicKeyMiddleware(config: TransferClient.Config, op: SdkHttpOperation<DeleteSshPublicKeyRequest, DeleteSshPublicKeyResponse>) {
    op.install(ResolveAwsEndpoint.Feature) {
        serviceId = "Transfer"
        resolver = config.endpointResolver
    }

    op.install(aws.smithy.kotlin.runtime.http.middleware.RetryFeature.Feature) {
        strategy = config.retryStrategy
        policy = aws.sdk.kotlin.runtime.http.retries.AwsDefaultRetryPolicy
    }
    op.install(aws.sdk.kotlin.runtime.protocol.json.AwsJsonProtocol.Feature) {
        serviceShapeName = "TransferService"
        version = "1.1"
    }
    op.install(UserAgent.Feature) {
        staticMetadata = awsUserAgentMetadata
    }
    op.install(aws.sdk.kotlin.runtime.auth.signing.AwsSigV4SigningMiddleware.Feature) {
        credentialsProvider = config.credentialsProvider
        signingService = "transfer"
    }
}

/**
 * DeleteUser uses the inline pattern with the same endpoint id, protocol values and signing name
 * as its neighbours.
 */
internal fun registerDeleteUserMiddleware(config: TransferClient.Config, op: SdkHttpOperation<DeleteUserRequest, DeleteUserResponse>) {
    op.install(ResolveAwsEndpoint.Feature) {
        serviceId = "Transfer"
        resolver = config.endpointResolver
    }

    op.install(aws.smithy.kotlin.runtime.http.middleware.RetryFeature.Feature) {
        strategy = config.retryStrategy
        policy = aws.sdk.kotlin.runtime.http.retries.AwsDefaultRetryPolicy
    }
    op.install(aws.sdk.kotlin.runtime.protocol.json.AwsJsonProtocol.Feature) {
        serviceShapeName = "TransferService"
        version = "1.1"
    }
    op.install(UserAgent.Feature) {
        staticMetadata = awsUserAgentMetadata
    }
    op.install(aws.sdk.kotlin.runtime.auth.signing.AwsSigV4SigningMiddleware.Feature) {
        credentialsProvider = config.credentialsProvider
        signingService = "transfer"
    }
}

/**
 * DeleteWorkflow is the last of the fully inline functions before the Describe group, several of
 * which switch to named installers.
 */
internal fun registerDeleteWorkflowMiddleware(config: TransferClient.Config, op: SdkHttpOperation<DeleteWorkflowRequest, DeleteWorkflowResponse>) {
    op.install(ResolveAwsEndpoint.Feature) {
        serviceId = "Transfer"
        resolver = config.endpointResolver
    }

    op.install(aws.smithy.kotlin.runtime.http.middleware.RetryFeature.Feature) {
        strategy = config.retryStrategy
        policy = aws.sdk.kotlin.runtime.http.retries.AwsDefaultRetryPolicy
    }
    op.install(aws.sdk.kotlin.runtime.protocol.json.AwsJsonProtocol.Feature) {
        serviceShapeName = "TransferService"
        version = "1.1"
    }
    op.install(UserAgent.Feature) {
        staticMetadata = awsUserAgentMetadata
    }
    op.install(aws.sdk.kotlin.runtime.auth.signing.AwsSigV4SigningMiddleware.Feature) {
        credentialsProvider = config.credentialsProvider
        signingService = "transfer"
    }
}

/**
 * DescribeAccess matches the reference pattern in four of the five steps. Only the user agent step
 * differs, because it is handed to a named installer.
 */
internal fun registerDescribeAccessMiddleware(config: TransferClient.Config, op: SdkHttpOperation<DescribeAccessRequest, DescribeAccessResponse>) {
    op.install(ResolveAwsEndpoint.Feature) {
        serviceId = "Transfer"
        resolver = config.endpointResolver
    }

    op.install(aws.smithy.kotlin.runtime.http.middleware.RetryFeature.Feature) {
        strategy = config.retryStrategy
        policy = aws.sdk.kotlin.runtime.http.retries.AwsDefaultRetryPolicy
    }
    op.install(aws.sdk.kotlin.runtime.protocol.json.AwsJsonProtocol.Feature) {
        serviceShapeName = "TransferService"
        version = "1.1"
    }
    // The user agent feature is configured by DescribeAccessUserAgentInstaller instead of an
    // inline block, so awsUserAgentMetadata is not assigned in this function. The metadata this
    // operation sends depends on that installer.
    op.install(UserAgent.Feature, DescribeAccessUserAgentInstaller)
    op.install(aws.sdk.kotlin.runtime.auth.signing.AwsSigV4SigningMiddleware.Feature) {
        credentialsProvider = config.credentialsProvider
        signingService = "transfer"
    }
}

/**
 * DescribeExecution keeps inline endpoint, retry and signing setup but hands both the protocol and
 * the user agent configuration to named installers.
 */
internal fun registerDescribeExecutionMiddleware(config: TransferClient.Config, op: SdkHttpOperation<DescribeExecutionRequest, DescribeExecutionResponse>) {
    op.install(ResolveAwsEndpoint.Feature) {
        serviceId = "Transfer"
        resolver = config.endpointResolver
    }

    op.install(aws.smithy.kotlin.runtime.http.middleware.RetryFeature.Feature) {
        strategy = config.retryStrategy
        policy = aws.sdk.kotlin.runtime.http.retries.AwsDefaultRetryPolicy
    }
    // The protocol settings come from DescribeExecutionProtocolInstaller, so the "TransferService"
    // and "1.1" literals do not appear here. Keeping this operation in step with the others means
    // checking that installer rather than this line.
    op.install(aws.sdk.kotlin.runtime.protocol.json.AwsJsonProtocol.Feature, DescribeExecutionProtocolInstaller)
    // The user agent step uses its own named installer, so edits to awsUserAgentMetadata do not
    // show up in this function.
    op.install(UserAgent.Feature, DescribeExecutionUserAgentInstaller)
    op.install(aws.sdk.kotlin.runtime.auth.signing.AwsSigV4SigningMiddleware.Feature) {
        credentialsProvider = config.credentialsProvider
        signingService = "transfer"
    }
}

/**
 * DescribeSecurityPolicy has the same split as DescribeExecution: endpoint, retry and signing are
 * inline, while protocol and user agent come from installers named after this operation.
 */
internal fun registerDescribeSecurityPolicyMiddleware(config: TransferClient.Config, op: SdkHttpOperation<DescribeSecurityPolicyRequest, DescribeSecurityPolicyResponse>) {
    op.install(ResolveAwsEndpoint.Feature) {
        serviceId = "Transfer"
        resolver = config.endpointResolver
    }

    op.install(aws.smithy.kotlin.runtime.http.middleware.RetryFeature.Feature) {
        strategy = config.retryStrategy
        policy = aws.sdk.kotlin.runtime.http.retries.AwsDefaultRetryPolicy
    }
    // The protocol configuration for this operation comes only from
    // DescribeSecurityPolicyProtocolInstaller; this function sets no shape name or version itself.
    op.install(aws.sdk.kotlin.runtime.protocol.json.AwsJsonProtocol.Feature, DescribeSecurityPolicyProtocolInstaller)
    op.install(UserAgent.Feature, DescribeSecurityPolicyUserAgentInstaller)
    op.install(aws.sdk.kotlin.runtime.auth.signing.AwsSigV4SigningMiddleware.Feature) {
        credentialsProvider = config.credentialsProvider
        signingService = "transfer"
    }
}

/**
 * DescribeServer uses named installers for both the protocol and the user agent. Its endpoint,
 * retry and signing settings are still read from the passed config.
 */
internal fun registerDescribeServerMiddleware(config: TransferClient.Config, op: SdkHttpOperation<DescribeServerRequest, DescribeServerResponse>) {
    op.install(ResolveAwsEndpoint.Feature) {
        serviceId = "Transfer"
        resolver = config.endpointResolver
    }

    op.install(aws.smithy.kotlin.runtime.http.middleware.RetryFeature.Feature) {
        strategy = config.retryStrategy
        policy = aws.sdk.kotlin.runtime.http.retries.AwsDefaultRetryPolicy
    }
    // Hands protocol setup to DescribeServerProtocolInstaller. A change to the inline protocol
    // literals elsewhere in this file does not reach this operation.
    op.install(aws.sdk.kotlin.runtime.protocol.json.AwsJsonProtocol.Feature, DescribeServerProtocolInstaller)
    op.install(UserAgent.Feature, DescribeServerUserAgentInstaller)
    op.install(aws.sdk.kotlin.runtime.auth.signing.AwsSigV4SigningMiddleware.Feature) {
        credentialsProvider = config.credentialsProvider
        signingService = "transfer"
    }
}

/**
 * DescribeUser follows the installer-based variant, so only three of its five features are
 * configured inline.
 */
internal fun registerDescribeUserMiddleware(config: TransferClient.Config, op: SdkHttpOperation<DescribeUserRequest, DescribeUserResponse>) {
    op.install(ResolveAwsEndpoint.Feature) {
        serviceId = "Transfer"
        resolver = config.endpointResolver
    }

    op.install(aws.smithy.kotlin.runtime.http.middleware.RetryFeature.Feature) {
        strategy = config.retryStrategy
        policy = aws.sdk.kotlin.runtime.http.retries.AwsDefaultRetryPolicy
    }
    // Both the protocol and the user agent for DescribeUser come from the installers named on
    // these two lines. Anything about the wire format or the user agent must be read from those
    // objects.
    op.install(aws.sdk.kotlin.runtime.protocol.json.AwsJsonProtocol.Feature, DescribeUserProtocolInstaller)
    op.install(UserAgent.Feature, DescribeUserUserAgentInstaller)
    op.install(aws.sdk.kotlin.runtime.auth.signing.AwsSigV4SigningMiddleware.Feature) {
        credentialsProvider = config.credentialsProvider
        signingService = "transfer"
    }
}

/**
 * DescribeWorkflow uses the installer-based variant. Its retry policy is still the fixed
 * AwsDefaultRetryPolicy and its signing name is still "transfer".
 */
internal fun registerDescribeWorkflowMiddleware(config: TransferClient.Config, op: SdkHttpOperation<DescribeWorkflowRequest, DescribeWorkflowResponse>) {
    op.install(ResolveAwsEndpoint.Feature) {
        serviceId = "Transfer"
        resolver = config.endpointResolver
    }

    op.install(aws.smithy.kotlin.runtime.http.middleware.RetryFeature.Feature) {
        strategy = config.retryStrategy
        policy = aws.sdk.kotlin.runtime.http.retries.AwsDefaultRetryPolicy
    }
    // Uses DescribeWorkflowProtocolInstaller in place of an inline protocol block.
    op.install(aws.sdk.kotlin.runtime.protocol.json.AwsJsonProtocol.Feature, DescribeWorkflowProtocolInstaller)
    op.install(UserAgent.Feature, DescribeWorkflowUserAgentInstaller)
    op.install(aws.sdk.kotlin.runtime.auth.signing.AwsSigV4SigningMiddleware.Feature) {
        credentialsProvider = config.credentialsProvider
        signingService = "transfer"
    }
}

/**
 * ImportSshPublicKey is the only non-Describe, non-List operation here that uses named installers
 * for both the protocol and the user agent.
 */
internal fun registerImportSshPublicKeyMiddleware(config: TransferClient.Config, op: SdkHttpOperation<ImportSshPublicKeyRequest, ImportSshPublicKeyResponse>) {
    op.install(ResolveAwsEndpoint.Feature) {
        serviceId = "Transfer"
        resolver = config.endpointResolver
    }

    op.install(aws.smithy.kotlin.runtime.http.middleware.RetryFeature.Feature) {
        strategy = config.retryStrategy
        policy = aws.sdk.kotlin.runtime.http.retries.AwsDefaultRetryPolicy
    }
    // Protocol and user agent configuration for ImportSshPublicKey come from these installers. The
    // three inline features around them match the reference pattern.
    op.install(aws.sdk.kotlin.runtime.protocol.json.AwsJsonProtocol.Feature, ImportSshPublicKeyProtocolInstaller)
    op.install(UserAgent.Feature, ImportSshPublicKeyUserAgentInstaller)
    op.install(aws.sdk.kotlin.runtime.auth.signing.AwsSigV4SigningMiddleware.Feature) {
        credentialsProvider = config.credentialsProvider
        signingService = "transfer"
    }
}

/**
 * ListAccesses uses per-operation installers for protocol and user agent, like the Describe group.
 */
internal fun registerListAccessesMiddleware(config: TransferClient.Config, op: SdkHttpOperation<ListAccessesRequest, ListAccessesResponse>) {
    op.install(ResolveAwsEndpoint.Feature) {
        serviceId = "Transfer"
        resolver = config.endpointResolver
    }

    op.install(aws.smithy.kotlin.runtime.http.middleware.RetryFeature.Feature) {
        strategy = config.retryStrategy
        policy = aws.sdk.kotlin.runtime.http.retries.AwsDefaultRetryPolicy
    }
    // The ListAccesses installers replace the inline protocol and user agent blocks. The endpoint
    // id "Transfer" is still set inline above.
    op.install(aws.sdk.kotlin.runtime.protocol.json.AwsJsonProtocol.Feature, ListAccessesProtocolInstaller)
    op.install(UserAgent.Feature, ListAccessesUserAgentInstaller)
    op.install(aws.sdk.kotlin.runtime.auth.signing.AwsSigV4SigningMiddleware.Feature) {
        credentialsProvider = config.credentialsProvider
        signingService = "transfer"
    }
}

/**
 * ListExecutions follows the same two-installer variant as ListAccesses.
 */
internal fun registerListExecutionsMiddleware(config: TransferClient.Config, op: SdkHttpOperation<ListExecutionsRequest, ListExecutionsResponse>) {
    op.install(ResolveAwsEndpoint.Feature) {
        serviceId = "Transfer"
        resolver = config.endpointResolver
    }

    op.install(aws.smithy.kotlin.runtime.http.middleware.RetryFeature.Feature) {
        strategy = config.retryStrategy
        policy = aws.sdk.kotlin.runtime.http.retries.AwsDefaultRetryPolicy
    }
    // Protocol configuration for this operation lives in ListExecutionsProtocolInstaller.
    op.install(aws.sdk.kotlin.runtime.protocol.json.AwsJsonProtocol.Feature, ListExecutionsProtocolInstaller)
    op.install(UserAgent.Feature, ListExecutionsUserAgentInstaller)
    op.install(aws.sdk.kotlin.runtime.auth.signing.AwsSigV4SigningMiddleware.Feature) {
        credentialsProvider = config.credentialsProvider
        signingService = "transfer"
    }
}

/**
 * ListSecurityPolicies is the reverse of DescribeAccess. Its protocol step uses a named installer,
 * while its user agent step is inline and assigns the shared metadata.
 */
internal fun registerListSecurityPoliciesMiddleware(config: TransferClient.Config, op: SdkHttpOperation<ListSecurityPoliciesRequest, ListSecurityPoliciesResponse>) {
    op.install(ResolveAwsEndpoint.Feature) {
        serviceId = "Transfer"
        resolver = config.endpointResolver
    }

    op.install(aws.smithy.kotlin.runtime.http.middleware.RetryFeature.Feature) {
        strategy = config.retryStrategy
        policy = aws.sdk.kotlin.runtime.http.retries.AwsDefaultRetryPolicy
    }
    // Only the protocol feature uses an installer here; the next install call goes back to the
    // inline awsUserAgentMetadata assignment.
    op.install(aws.sdk.kotlin.runtime.protocol.json.AwsJsonProtocol.Feature, ListSecurityPoliciesProtocolInstaller)
    // Because this block is inline, ListSecurityPolicies picks up any change to
    // awsUserAgentMetadata, unlike the Describe and List operations that use user agent
    // installers.
    op.install(UserAgent.Feature) {
        staticMetadata = awsUserAgentMetadata
    }
    op.install(aws.sdk.kotlin.runtime.auth.signing.AwsSigV4SigningMiddleware.Feature) {
        credentialsProvider = config.credentialsProvider
        signingService = "transfer"
    }
}

/**
 * ListServers returns to the fully inline pattern, with protocol shape name "TransferService" and
 * version "1.1" set in place.
 */
internal fun registerListServersMiddleware(config: TransferClient.Config, op: SdkHttpOperation<ListServersRequest, ListServersResponse>) {
    op.install(ResolveAwsEndpoint.Feature) {
        serviceId = "Transfer"
        resolver = config.endpointResolver
    }

    op.install(aws.smithy.kotlin.runtime.http.middleware.RetryFeature.Feature) {
        strategy = config.retryStrategy
        policy = aws.sdk.kotlin.runtime.http.retries.AwsDefaultRetryPolicy
    }
    op.install(aws.sdk.kotlin.runtime.protocol.json.AwsJsonProtocol.Feature) {
        serviceShapeName = "TransferService"
        version = "1.1"
    }
    op.install(UserAgent.Feature) {
        staticMetadata = awsUserAgentMetadata
    }
    op.install(aws.sdk.kotlin.runtime.auth.signing.AwsSigV4SigningMiddleware.Feature) {
        credentialsProvider = config.credentialsProvider
        signingService = "transfer"
    }
}

/**
 * ListTagsForResource uses the reference pattern with every feature configured inline.
 */
internal fun registerListTagsForResourceMiddleware(config: TransferClient.Config, op: SdkHttpOperation<ListTagsForResourceRequest, ListTagsForResourceResponse>) {
    op.install(ResolveAwsEndpoint.Feature) {
        serviceId = "Transfer"
        resolver = config.endpointResolver
    }

    op.install(aws.smithy.kotlin.runtime.http.middleware.RetryFeature.Feature) {
        strategy = config.retryStrategy
        policy = aws.sdk.kotlin.runtime.http.retries.AwsDefaultRetryPolicy
    }
    op.install(aws.sdk.kotlin.runtime.protocol.json.AwsJsonProtocol.Feature) {
        serviceShapeName = "TransferService"
        version = "1.1"
    }
    op.install(UserAgent.Feature) {
        staticMetadata = awsUserAgentMetadata
    }
    op.install(aws.sdk.kotlin.runtime.auth.signing.AwsSigV4SigningMiddleware.Feature) {
        credentialsProvider = config.credentialsProvider
        signingService = "transfer"
    }
}

/**
 * ListUsers is configured inline throughout, unlike ListAccesses and ListExecutions, which use
 * installers.
 */
internal fun registerListUsersMiddleware(config: TransferClient.Config, op: SdkHttpOperation<ListUsersRequest, ListUsersResponse>) {
    op.install(ResolveAwsEndpoint.Feature) {
        serviceId = "Transfer"
        resolver = config.endpointResolver
    }

    op.install(aws.smithy.kotlin.runtime.http.middleware.RetryFeature.Feature) {
        strategy = config.retryStrategy
        policy = aws.sdk.kotlin.runtime.http.retries.AwsDefaultRetryPolicy
    }
    op.install(aws.sdk.kotlin.runtime.protocol.json.AwsJsonProtocol.Feature) {
        serviceShapeName = "TransferService"
        version = "1.1"
    }
    op.install(UserAgent.Feature) {
        staticMetadata = awsUserAgentMetadata
    }
    op.install(aws.sdk.kotlin.runtime.auth.signing.AwsSigV4SigningMiddleware.Feature) {
        credentialsProvider = config.credentialsProvider
        signingService = "transfer"
    }
}

/**
 * ListWorkflows has the fully inline setup; its user agent data comes from awsUserAgentMetadata.
 */
internal fun registerListWorkflowsMiddleware(config: TransferClient.Config, op: SdkHttpOperation<ListWorkflowsRequest, ListWorkflowsResponse>) {
    op.install(ResolveAwsEndpoint.Feature) {
        serviceId = "Transfer"
        resolver = config.endpointResolver
    }

    op.install(aws.smithy.kotlin.runtime.http.middleware.RetryFeature.Feature) {
        strategy = config.retryStrategy
        policy = aws.sdk.kotlin.runtime.http.retries.AwsDefaultRetryPolicy
    }
    op.install(aws.sdk.kotlin.runtime.protocol.json.AwsJsonProtocol.Feature) {
        serviceShapeName = "TransferService"
        version = "1.1"
    }
    op.install(UserAgent.Feature) {
        staticMetadata = awsUserAgentMetadata
    }
    op.install(aws.sdk.kotlin.runtime.auth.signing.AwsSigV4SigningMiddleware.Feature) {
        credentialsProvider = config.credentialsProvider
        signingService = "transfer"
    }
}

/**
 * SendWorkflowStepState repeats the reference pattern with no per-operation settings.
 */
internal fun registerSendWorkflowStepStateMiddleware(config: TransferClient.Config, op: SdkHttpOperation<SendWorkflowStepStateRequest, SendWorkflowStepStateResponse>) {
    op.install(ResolveAwsEndpoint.Feature) {
        serviceId = "Transfer"
        resolver = config.endpointResolver
    }

    op.install(aws.smithy.kotlin.runtime.http.middleware.RetryFeature.Feature) {
        strategy = config.retryStrategy
        policy = aws.sdk.kotlin.runtime.http.retries.AwsDefaultRetryPolicy
    }
    op.install(aws.sdk.kotlin.runtime.protocol.json.AwsJsonProtocol.Feature) {
        serviceShapeName = "TransferService"
        version = "1.1"
    }
    op.install(UserAgent.Feature) {
        staticMetadata = awsUserAgentMetadata
    }
    op.install(aws.sdk.kotlin.runtime.auth.signing.AwsSigV4SigningMiddleware.Feature) {
        credentialsProvider = config.credentialsProvider
        signingService = "transfer"
    }
}

/**
 * StartServer uses the inline pattern. Its endpoint, retry and credentials behaviour all come from
 * the same config object passed to every function.
 */
internal fun registerStartServerMiddleware(config: TransferClient.Config, op: SdkHttpOperation<StartServerRequest, StartServerResponse>) {
    op.install(ResolveAwsEndpoint.Feature) {
        serviceId = "Transfer"
        resolver = config.endpointResolver
    }

    op.install(aws.smithy.kotlin.runtime.http.middleware.RetryFeature.Feature) {
        strategy = config.retryStrategy
        policy = aws.sdk.kotlin.runtime.http.retries.AwsDefaultRetryPolicy
    }
    op.install(aws.sdk.kotlin.runtime.protocol.json.AwsJsonProtocol.Feature) {
        serviceShapeName = "TransferService"
        version = "1.1"
    }
    op.install(UserAgent.Feature) {
        staticMetadata = awsUserAgentMetadata
    }
    op.install(aws.sdk.kotlin.runtime.auth.signing.AwsSigV4SigningMiddleware.Feature) {
        credentialsProvider = config.credentialsProvider
        signingService = "transfer"
    }
}

/**
 * StopServer is configured exactly like StartServer apart from its request and response types.
 */
internal fun registerStopServerMiddleware(config: TransferClient.Config, op: SdkHttpOperation<StopServerRequest, StopServerResponse>) {
    op.install(ResolveAwsEndpoint.Feature) {
        serviceId = "Transfer"
        resolver = config.endpointResolver
    }

    op.install(aws.smithy.kotlin.runtime.http.middleware.RetryFeature.Feature) {
        strategy = config.retryStrategy
        policy = aws.sdk.kotlin.runtime.http.retries.AwsDefaultRetryPolicy
    }
    op.install(aws.sdk.kotlin.runtime.protocol.json.AwsJsonProtocol.Feature) {
        serviceShapeName = "TransferService"
        version = "1.1"
    }
    op.install(UserAgent.Feature) {
        staticMetadata = awsUserAgentMetadata
    }
    op.install(aws.sdk.kotlin.runtime.auth.signing.AwsSigV4SigningMiddleware.Feature) {
        credentialsProvider = config.credentialsProvider
        signingService = "transfer"
    }
}

/**
 * TagResource uses the shared inline pattern, with signing name "transfer" and endpoint id
 * "Transfer".
 */
internal fun registerTagResourceMiddleware(config: TransferClient.Config, op: SdkHttpOperation<TagResourceRequest, TagResourceResponse>) {
    op.install(ResolveAwsEndpoint.Feature) {
        serviceId = "Transfer"
        resolver = config.endpointResolver
    }

    op.install(aws.smithy.kotlin.runtime.http.middleware.RetryFeature.Feature) {
        strategy = config.retryStrategy
        policy = aws.sdk.kotlin.runtime.http.retries.AwsDefaultRetryPolicy
    }
    op.install(aws.sdk.kotlin.runtime.protocol.json.AwsJsonProtocol.Feature) {
        serviceShapeName = "TransferService"
        version = "1.1"
    }
    op.install(UserAgent.Feature) {
        staticMetadata = awsUserAgentMetadata
    }
    op.install(aws.sdk.kotlin.runtime.auth.signing.AwsSigV4SigningMiddleware.Feature) {
        credentialsProvider = config.credentialsProvider
        signingService = "transfer"
    }
}

/**
 * TestIdentityProvider gets the standard five-feature pipeline, with nothing specific to this
 * operation.
 */
internal fun registerTestIdentityProviderMiddleware(config: TransferClient.Config, op: SdkHttpOperation<TestIdentityProviderRequest, TestIdentityProviderResponse>) {
    op.install(ResolveAwsEndpoint.Feature) {
        serviceId = "Transfer"
        resolver = config.endpointResolver
    }

    op.install(aws.smithy.kotlin.runtime.http.middleware.RetryFeature.Feature) {
        strategy = config.retryStrategy
        policy = aws.sdk.kotlin.runtime.http.retries.AwsDefaultRetryPolicy
    }
    op.install(aws.sdk.kotlin.runtime.protocol.json.AwsJsonProtocol.Feature) {
        serviceShapeName = "TransferService"
        version = "1.1"
    }
    op.install(UserAgent.Feature) {
        staticMetadata = awsUserAgentMetadata
    }
    op.install(aws.sdk.kotlin.runtime.auth.signing.AwsSigV4SigningMiddleware.Feature) {
        credentialsProvider = config.credentialsProvider
        signingService = "transfer"
    }
}

/**
 * UntagResource mirrors TagResource line for line except for its types.
 */
internal fun registerUntagResourceMiddleware(config: TransferClient.Config, op: SdkHttpOperation<UntagResourceRequest, UntagResourceResponse>) {
    op.install(ResolveAwsEndpoint.Feature) {
        serviceId = "Transfer"
        resolver = config.endpointResolver
    }

    op.install(aws.smithy.kotlin.runtime.http.middleware.RetryFeature.Feature) {
        strategy = config.retryStrategy
        policy = aws.sdk.kotlin.runtime.http.retries.AwsDefaultRetryPolicy
    }
    op.install(aws.sdk.kotlin.runtime.protocol.json.AwsJsonProtocol.Feature) {
        serviceShapeName = "TransferService"
        version = "1.1"
    }
    op.install(UserAgent.Feature) {
        staticMetadata = awsUserAgentMetadata
    }
    op.install(aws.sdk.kotlin.runtime.auth.signing.AwsSigV4SigningMiddleware.Feature) {
        credentialsProvider = config.credentialsProvider
        signingService = "transfer"
    }
}

/**
 * UpdateAccess uses the fully inline pattern, so a change to the shared literals applies here only
 * when this function is edited too.
 */
internal fun registerUpdateAccessMiddleware(config: TransferClient.Config, op: SdkHttpOperation<UpdateAccessRequest, UpdateAccessResponse>) {
    op.install(ResolveAwsEndpoint.Feature) {
        serviceId = "Transfer"
        resolver = config.endpointResolver
    }

    op.install(aws.smithy.kotlin.runtime.http.middleware.RetryFeature.Feature) {
        strategy = config.retryStrategy
        policy = aws.sdk.kotlin.runtime.http.retries.AwsDefaultRetryPolicy
    }
    op.install(aws.sdk.kotlin.runtime.protocol.json.AwsJsonProtocol.Feature) {
        serviceShapeName = "TransferService"
        version = "1.1"
    }
    op.install(UserAgent.Feature) {
        staticMetadata = awsUserAgentMetadata
    }
    op.install(aws.sdk.kotlin.runtime.auth.signing.AwsSigV4SigningMiddleware.Feature) {
        credentialsProvider = config.credentialsProvider
        signingService = "transfer"
    }
}

/**
 * UpdateServer repeats the reference body. Its retries are governed by config.retryStrategy and
 * AwsDefaultRetryPolicy like every other operation in this file.
 */
internal fun registerUpdateServerMiddleware(config: TransferClient.Config, op: SdkHttpOperation<UpdateServerRequest, UpdateServerResponse>) {
    op.install(ResolveAwsEndpoint.Feature) {
        serviceId = "Transfer"
        resolver = config.endpointResolver
    }

    op.install(aws.smithy.kotlin.runtime.http.middleware.RetryFeature.Feature) {
        strategy = config.retryStrategy
        policy = aws.sdk.kotlin.runtime.http.retries.AwsDefaultRetryPolicy
    }
    op.install(aws.sdk.kotlin.runtime.protocol.json.AwsJsonProtocol.Feature) {
        serviceShapeName = "TransferService"
        version = "1.1"
    }
    op.install(UserAgent.Feature) {
        staticMetadata = awsUserAgentMetadata
    }
    op.install(aws.sdk.kotlin.runtime.auth.signing.AwsSigV4SigningMiddleware.Feature) {
        credentialsProvider = config.credentialsProvider
        signingService = "transfer"
    }
}

/**
 * UpdateUser is the last function in the file and uses the same inline configuration as
 * CreateAccess.
 */
internal fun registerUpdateUserMiddleware(config: TransferClient.Config, op: SdkHttpOperation<UpdateUserRequest, UpdateUserResponse>) {
    op.install(ResolveAwsEndpoint.Feature) {
        serviceId = "Transfer"
        resolver = config.endpointResolver
    }

    op.install(aws.smithy.kotlin.runtime.http.middleware.RetryFeature.Feature) {
        strategy = config.retryStrategy
        policy = aws.sdk.kotlin.runtime.http.retries.AwsDefaultRetryPolicy
    }
    op.install(aws.sdk.kotlin.runtime.protocol.json.AwsJsonProtocol.Feature) {
        serviceShapeName = "TransferService"
        version = "1.1"
    }
    op.install(UserAgent.Feature) {
        staticMetadata = awsUserAgentMetadata
    }
    op.install(aws.sdk.kotlin.runtime.auth.signing.AwsSigV4SigningMiddleware.Feature) {
        credentialsProvider = config.credentialsProvider
        signingService = "transfer"
    }
}
