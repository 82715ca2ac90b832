description = "${projectName}-cloud-provider"

dependencies {
    "api"(project(":${projectName}-remote:${projectName}-cloud-api"))
    "implementation"("org.springframework.boot:spring-boot-starter-web")
}
