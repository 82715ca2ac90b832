description = "${projectName}-cloud-api"

dependencies {
    "api"(project(":${projectName}-api"))
    "api"("org.springframework.cloud:spring-cloud-starter-openfeign:4.3.0")
}
